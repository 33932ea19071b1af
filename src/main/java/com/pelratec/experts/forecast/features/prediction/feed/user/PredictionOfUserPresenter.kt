/*
 * Loads a user's predictions page by page for the shared prediction feed and reports each page to
 * the view. A request goes out on the IO scheduler with the saved user hash and the last
 * prediction id as cursor, and its result is handled on the main thread. There it is appended to
 * the inherited predictions list and the cursor is moved on for the next call. setUserId must be
 * called before loadNextPage, because the id is read only when a request starts.
 */
package com.pelratec.experts.forecast.features.prediction.feed.user

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import com.pelratec.experts.forecast.model.Prediction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

@InjectViewState
class PredictionOfUserPresenter : PredictionCommonPresenter() {

    private var userId: Long? = null

    fun setUserId(userId: Long?) {
        this.userId = userId
    }

    private fun requestPredictionList(userId: Long?, hash: String?, cuId: Long?) {
        val subscription = predictionManager.getUserPredictions(hash, userId, cuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.hideLoading() }
                .doOnSubscribe { viewState.showLoading() }
                .subscribe({ list: List<Prediction>?  ->
                    if (list != null) {
                        // without a user the predictions are shown as unpaid
                        if (userId == null || userId == 0L) {
                            // A null id and an id of 0 both count as no user, and each prediction
                            // is then marked unpaid in place before it is stored or shown.
                            list.forEach { it.paid = false }
                        }

                        predictions.addAll(list)

                        viewState.showOldPredictions(list, hasFullPage(list))
                    }

                    // An empty first page with nothing loaded so far shows the empty view; any
                    // other case only removes the loading row.
                    if (isFirstPageEmpty(list)) {
                        if (predictions.isNullOrEmpty()) {
                            viewState.showEmptyView()
                        } else {
                            viewState.removeLoader()
                        }
                    } else {
                        viewState.removeLoader()
                    }

                    setLastPredictionId(resolveLastPredictionId(list))
                    viewState.showItemCount(predictions.size)

                }, {error ->
                    if (error is NoDataFaultyStatusException) {
                        // This exception means there is no more data rather than a failure, so
                        // paging stops quietly instead of showing an error.
                        if (predictions.isNullOrEmpty()) {
                            viewState.showEmptyView()
                        }
                        viewState.removeLoader()
                    } else {
                        viewState.showError()
                    }

                })
        getDisposables.add(subscription)
    }

    override fun loadNextPage() {
        requestPredictionList(userId, preferencesHelper.userHash, getLastPredictionId())
    }


}
