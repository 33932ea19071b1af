/*
 * Declares the registration screen's error and success dialogs on top of the shared base view
 * contract.
 */
package com.pelratec.experts.forecast.features.account.register

import com.pelratec.experts.forecast.commons.mvp.BaseView

interface RegisterView : BaseView {
    fun showErrorDialog(errorMessage : String?)
    fun showSuccessRegistrationDialog()
}
