/*
 * Drives the login flow: authorizeUser sends the credentials, and a response with a non-empty hash
 * starts three independent steps, which are fetching the full user info, uploading a push token
 * and logging the login event. getUserInfo stores the fetched user with the login hash attached,
 * clears the cart, may check kapper eligibility and then tells the view the login succeeded. Every
 * request runs on the io scheduler and delivers its result on the main thread, and the login and
 * user info subscriptions are added to getDisposables. The view field must be set before
 * authorizeUser is called.
 */
package com.pelratec.experts.forecast.features.account.login

import com.arellomobile.mvp.InjectViewState
import com.google.firebase.iid.FirebaseInstanceId
import com.pelratec.experts.forecast.commons.exceptions.ForecastException
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.info.notification.NotificationHelper
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.model.UserShort
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Login presenter for login process
 */
@InjectViewState
class LoginPresenter : BasePresenter<LoginView>() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var notifHelper: NotificationHelper

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var logger: FirebaseEventLogger

    @Inject
    lateinit var cartInteractionExtension: CartInteractionExtension

    lateinit var view: LoginView

    /**
     * Get latest users data and save to preferences
     */
    private fun getUserInfo(userHash: String) {
        // showLoading fires on subscription and doFinally hides the loading state on success,
        // error or disposal.
        val disposable = accountManager.getUserInfo(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe(Consumer { us: UserShort? ->
                if (us != null) {
                    // The stored user takes the hash from the login response, whatever the info
                    // response carried.
                    us.hash = userHash
                    cartInteractionExtension.clearCart()
                    // Save whole object
                    preferencesHelper.saveUserData(us)

                    // Comparing with false means a null kapper value skips the eligibility check,
                    // just as true does.
                    if (us.kapper == false) {
                        notifHelper.checkKapperEligibility(userHash)
                    }
                }
                // Runs even when the response is null, so the view navigates away without any user
                // data having been saved.
                view.onSuccessfulLogin()
            }, Consumer { e: Throwable -> view.showError(e.message) })
        getDisposables.add(disposable)
    }


    /**
     * Save firebase token on server to send notifications
     */
    private fun saveFirebaseToken(hash: String) {
        val token = preferencesHelper.popDeviceToken()
        // A stored non-empty token is sent straight away; otherwise the current Firebase instance
        // ID token is requested and sent once it arrives.
        if (token == null || token.isEmpty())
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
                sendTokenToServer(hash, instanceIdResult.token)
            }
        else
            sendTokenToServer(hash, token)

    }

    private fun sendTokenToServer(hash: String, token: String) {
        // Fire-and-forget: errors are only logged, and the subscription is not added to
        // getDisposables.
        accountManager.saveUserToken(hash, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { e -> Logger.e("Unable to save user token", e.printStackTrace()) })
    }

    /**
     * Authorize user by username and password
     */
    fun authorizeUser(login: String, password: String) {
        val disposable = accountManager.loginUser(login, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe(Consumer { us: UserShort ->
                val hash = us.hash
                // A response without a hash is a rejected login rather than an error, so its
                // details text goes to the dialog. The three calls do not wait for each other, so
                // the token upload and the event logging start before the user info returns.
                if (hash != null && !hash.isEmpty()) {
                    getUserInfo(hash)
                    saveFirebaseToken(hash)
                    logger.logLogin(us.username)
                } else {
                    view.showUnableToAuthorizeDialog(us.details)
                }
            }, Consumer { exc: Throwable ->
                Logger.e("Error during authorizeUser request %s", exc.printStackTrace())
                // Only ForecastException messages reach the user; any other error passes an empty
                // string, which the view replaces with a generic message.
                val message = if (exc is ForecastException) exc.message else ""
                view.showErrorResultDialog(message)
            })
        getDisposables.add(disposable)
    }

}
