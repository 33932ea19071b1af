/*
 * Notification delivery channels, each holding the string that describe returns for API calls.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl

enum class SubsSource(val desc:String) {
    EMAIL("mail"),
    TELEGRAM("telegram"),
    TELEGRAM_LIVE("telegram_live"),
    PUSH("push")
    ;
    companion object{
        fun describe(source:SubsSource)= source.desc
    }
}
