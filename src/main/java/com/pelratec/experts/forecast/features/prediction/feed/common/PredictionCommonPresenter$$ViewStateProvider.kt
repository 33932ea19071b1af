/*
 * Gives Moxy a new PredictionFeedView$$State as the view state that stores commands for
 * PredictionCommonPresenter.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PredictionCommonPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PredictionFeedView$$State`()
    }
}
