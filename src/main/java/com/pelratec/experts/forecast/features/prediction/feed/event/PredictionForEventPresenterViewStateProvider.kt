/*
 * Moxy view-state provider for the event prediction presenter, returning the generated state class
 * of the shared PredictionFeedView.
 */
package com.pelratec.experts.forecast.features.prediction.feed.event

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.prediction.feed.common.`PredictionFeedView$$State`

/**
 * Gives Moxy a new PredictionFeedView$$State on every call.
 */
class PredictionForEventPresenterViewStateProvider : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `PredictionFeedView$$State`()
  }
}
