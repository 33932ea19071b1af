/*
 * Timer task that waits until a user hash exists, then takes the saved device token, passes it to
 * the service's onNewToken and cancels itself.
 */
package com.pelratec.experts.forecast.features.services.push

import java.util.TimerTask

class DetectUserAuthorizationTask : TimerTask() {

    /**
     * Must be assigned before the task is scheduled, because run reads it unguarded.
     */
    lateinit var service: KushFirebaseInstanceIDService

    override fun run() {
        // Ждем, когда пользователь авторизуется, проверяем это через preferencesHelper.hasUserHash()
        if (service.preferencesHelper.hasUserHash()) {
            service.preferencesHelper.popDeviceToken()?.let {
                service.onNewToken(it)
                // Runs only when a token was popped; with no saved token the timer keeps firing.
                cancel()
            }
        }
    }
}
