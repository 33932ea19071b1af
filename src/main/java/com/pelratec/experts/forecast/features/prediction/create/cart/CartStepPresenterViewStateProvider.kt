/*
 * Supplies Moxy with a new CartStepView$$State each time the view state for CartStepPresenter is
 * requested.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CartStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CartStepView$$State`()
    }
}
