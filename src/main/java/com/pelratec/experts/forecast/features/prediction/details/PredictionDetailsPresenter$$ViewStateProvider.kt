/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * PredictionDetailsView$$State, which records view commands and replays them.
 */
package com.pelratec.experts.forecast.features.prediction.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PredictionDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PredictionDetailsView$$State`()
    }
}
