/*
 * Supplies Moxy with a fresh PredictionFeedView$$State whenever a view state is requested.
 * Commands sent to the view are kept there and replayed to views that attach later.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.friend

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.prediction.feed.common.`PredictionFeedView$$State`

class PredictionFriendPresenterViewStateProvider : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView>? {
		return `PredictionFeedView$$State`()
	}
}
