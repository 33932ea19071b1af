/*
 * Loads the friends' predictions page by page and adds each page to the inherited predictions
 * list. The whole list is also saved to preferences so restorePredictions can rebuild it after the
 * view is recreated. The id of the last prediction is kept for the next request.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.friend

import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PredictionFriendPresenter : PredictionCommonPresenter() {

    override fun loadNextPage() {
        // No request is made when no user hash is stored.
        preferencesHelper.userHash?.let { hash ->
            requestPredictionList(hash, getLastPredictionId())
        }
    }

    fun clearPredictions() {
        preferencesHelper.saveFriendCouponList(listOf())
    }

    fun restorePredictions() {
        // The list is cleared first, so a restore never duplicates items already in memory.
        predictions.clear()
        preferencesHelper.friendCouponList?.let { preds ->
            predictions.addAll(preds)
            view.showItemCount(preds.size)
            setLastPredictionId(resolveLastPredictionId(preds))
        }
    }

    private fun requestPredictionList(userHash: String, cuId: Long?) {
        val subscription = predictionManager.getPredictionsOfFriends(userHash, cuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe({ preds ->
                    preds?.let {
                        predictions.addAll(preds)
                        // The whole accumulated list is saved, not just this page, so a restore
                        // brings back every loaded page.
                        preferencesHelper.saveFriendCouponList(predictions)
                        view.showOldPredictions(preds, hasFullPage(preds))
                    }
                    // An empty view appears only when the first page is empty and nothing was
                    // loaded before. Otherwise only the paging loader is removed.
                    if (isFirstPageEmpty(preds)) {
                        if (predictions.isNullOrEmpty()) {
                            view.showEmptyView()
                        } else {
                            view.removeLoader()
                        }
                    } else {
                        view.removeLoader()
                    }
                    // The count is the accumulated total: pages of 20 and then 5 report 25.
                    view.showItemCount(predictions.size)
                    setLastPredictionId(resolveLastPredictionId(preds))
                }, { t: Throwable ->
                    if (t is NoDataFaultyStatusException) {
                        if (predictions.isNullOrEmpty()) {
                            view.showEmptyView()
                        }
                        view.removeLoader()
                    } else {
                        view.showError()
                    }
                })
        getDisposables.add(subscription)
    }
}
