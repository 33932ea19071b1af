/*
 * Receives new push tokens from Firebase and either sends them to the server with the user hash or
 * parks them in preferences until a hash exists. onCreate injects accountManager and
 * preferencesHelper, so both are set before Firebase calls onNewToken. A failed upload saves the
 * token again, where DetectUserAuthorizationTask can later pop it and resend it through
 * onNewToken.
 */
package com.pelratec.experts.forecast.features.services.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.manager.AccountManager
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KushFirebaseInstanceIDService : FirebaseMessagingService() {

    @Suppress("PrivatePropertyName", "unused")
    private final val AUTHORIZATION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(10)

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val hash = preferencesHelper.userHash
        // A null or empty hash both count as not logged in, so the token is kept for later.
        if (hash.isNullOrEmpty()) {
            // Пользователь ещё не авторизован — сохраняем токен для последующей отправки
            preferencesHelper.saveDeviceToken(token)
        } else {
            sendTokenToServer(token, hash)
        }
    }

    private fun sendTokenToServer(token: String, hash: String) {
        // Success needs no action; on error the token is saved so the next authorized attempt can
        // resend it.
        Observable.wrap(accountManager.saveUserToken(hash, token))
            .subscribe({ }, { preferencesHelper.saveDeviceToken(token) })
    }

    override fun onCreate() {
        super.onCreate()
        openApplicationScope().inject(this)
    }
}
