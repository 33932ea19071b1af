/*
 * Runs user registration through AccountManager on an IO thread and reports loading, success and
 * failure on the main thread to the RegisterView held in view. That field must be set before
 * registerUserAsync is called, and the subscription is kept in getDisposables.
 */
package com.pelratec.experts.forecast.features.account.register

import com.pelratec.experts.forecast.commons.exceptions.ForecastException
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.AccountManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class RegisterPresenter: BasePresenter<RegisterView>(){

    @Inject lateinit var accountManager: AccountManager
    lateinit var view: RegisterView
    @Inject lateinit var logger: FirebaseEventLogger

    /************** VIEW SELECTORS */

    fun registerUserAsync(login: String, name: String?,
                          email: String, password: String, phone: String?){
        getDisposables.add(
                accountManager.registerUser(login, password, name, email, phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            view.hideLoading()
                        }.doOnSubscribe {
                            view.showLoading()
                        }.subscribe({
                            logger.logNewRegistration(it.name ?: "")
                            view.showSuccessRegistrationDialog()
                        }, {
                            // Only a ForecastException's message reaches the view; any other error
                            // passes null, which the fragment replaces with its generic error
                            // text.
                            view.showErrorDialog(if(it is ForecastException)
                                it.message.toString() else null)
                        }))
    }
}
