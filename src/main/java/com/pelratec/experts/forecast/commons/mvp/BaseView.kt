/*
 * Contract that presenters call to show or hide loading and report errors.
 */
package com.pelratec.experts.forecast.commons.mvp

import com.arellomobile.mvp.MvpView

interface BaseView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showError(errorMessage: String? = null)

}
