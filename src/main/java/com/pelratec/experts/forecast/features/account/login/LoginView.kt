/*
 * Login screen view contract: two error dialogs and a success callback, on top of BaseView.
 */
package com.pelratec.experts.forecast.features.account.login

import com.pelratec.experts.forecast.commons.mvp.BaseView

interface LoginView: BaseView{

    fun showUnableToAuthorizeDialog(msg: String?)
    fun showErrorResultDialog(errorMessage: String?)
    fun onSuccessfulLogin()
}
