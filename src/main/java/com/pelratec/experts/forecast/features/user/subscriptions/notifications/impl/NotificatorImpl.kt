/*
 * Sets whether a user's subscription notifications are on for one delivery source, through the
 * prediction API. The device id, the stored user hash, the target user id, the source's string and
 * the flag are sent, and execute from AbstractManager turns the status reply into a Boolean.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.Notificator
import com.pelratec.experts.forecast.manager.AbstractManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class NotificatorImpl : AbstractManager(), Notificator {

    @Inject
    lateinit var api: PredictionApi
    @Inject
    lateinit var prefHelper: PreferencesHelper

    init {
        // Injection runs here, so api and prefHelper are set before setNotificationOption can use
        // them.
        openApplicationScope().inject(this)
    }

    override fun setNotificationOption(on: Boolean, source: SubsSource, userId: Long): Observable<Boolean> {
        return this.execute({
            api.editUserSubscription(
                getAndroidId(),
                prefHelper.userHash,
                userId,
                SubsSource.describe(source),
                on
            )
        }, { this.processStatusResponse(it) })
    }

}
