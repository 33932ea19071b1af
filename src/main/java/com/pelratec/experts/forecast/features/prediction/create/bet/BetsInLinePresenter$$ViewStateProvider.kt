/*
 * Gives the MVP library the view state for the bets presenter, a new CoefsInLineView$$State on
 * each call.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BetsInLinePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CoefsInLineView$$State`()
    }
}
