package com.pelratec.experts.forecast.features.user.subscriptions.notifications

import com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl.SubsSource
import io.reactivex.rxjava3.core.Observable

/**
 * Turns one notification source on or off for a subscription. NotificationCtxMenuHelper holds
 * NotificatorImpl directly, not this type.
 */
interface Notificator {
    fun setNotificationOption(on: Boolean, source: SubsSource, userId: Long): Observable<Boolean>
}
