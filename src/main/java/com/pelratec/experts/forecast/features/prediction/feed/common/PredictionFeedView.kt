/*
 * Lists the calls a prediction feed presenter makes on its screen: adding newer or older
 * predictions, showing the empty state, removing the loader, and opening a prediction's details.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Prediction

interface PredictionFeedView : BaseView {
    fun showNewPredictions(predictions: List<Prediction>)
    fun showOldPredictions(predictions: List<Prediction>, isInfiniteList: Boolean)
    fun removeLoader()
    fun showEmptyView()
    fun openPredictionDetailsScreen(predictionId: Long, eventId: Long)
    /**
     * Default empty body, so implementations with no item counter or add button need not override
     * these.
     */
    fun showItemCount(count: Int) {}
    fun showAddPredictionBtn() {}
}
