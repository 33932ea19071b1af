/*
 * Holds the paging state shared by prediction feed presenters: the accumulated predictions, the id
 * of the last loaded prediction and helpers that judge a loaded page. Subclasses implement
 * loadNextPage and use these helpers to decide whether more pages exist and where the next one
 * starts.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.Prediction

private const val DEFAULT_PAGE_SIZE = 15

abstract class PredictionCommonPresenter: BasePresenter<PredictionFeedView>() {

    lateinit var view: PredictionFeedView

    private var lastPredictionId: Long? = null

    internal lateinit var predictionManager: PredictionManager

    val predictions = mutableListOf<Prediction>()

    internal lateinit var preferencesHelper: PreferencesHelper

    abstract fun loadNextPage()

    protected fun getLastPredictionId() = lastPredictionId

    protected fun setLastPredictionId(id: Long?) {
        lastPredictionId = id
    }

    /**
     * True only for exactly 15 items, so both 14 and 16 count as not full.
     */
    protected fun hasFullPage(result: List<Prediction>) = result.size == DEFAULT_PAGE_SIZE

    protected fun isFirstPageEmpty(predictions: List<Prediction>?) = predictions.isNullOrEmpty() && this.predictions.isEmpty()

    // An empty page keeps the previously stored id.
    protected fun resolveLastPredictionId(predictions: List<Prediction>?): Long? {
        // For a page with ids 9, 6, 3 the result is 3, the id of its final element.
        return if (predictions.isNullOrEmpty()) lastPredictionId else predictions.last().id
    }

}
