package com.pelratec.experts.forecast.features.prediction.feed.mixed.friend

import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PredictionFriendPresenter : PredictionCommonPresenter() {

    override fun loadNextPage() {
        // Nothing is requested while no user hash is stored.
        preferencesHelper.getUserHash()?.let { hash ->
            requestPredictionList(hash, lastPredictionId)
        }
    }

    fun clearPredictions() {
        preferencesHelper.saveCachedPredictions(listOf())
    }

    fun restorePredictions() {
        // Clearing first keeps cached items from being added twice on presenter re-creation.
        predictions.clear()
        preferencesHelper.getCachedPredictions()?.let { preds ->
            predictions.addAll(preds)
            view.showItemCount(preds.size)
            lastPredictionId = preds.resolveLastPredictionId()
        }
    }

    private fun requestPredictionList(userHash: String, cuId: Long?) {
        val subscription = predictionManager.getFriendPredictions(userHash, cuId)
                .p(Schedulers.a())
                .j(AndroidSchedulers.mainThread())
                .d { view.hideLoading() }
                .g { view.showLoading() }
                .subscribe({ preds ->
                    preds?.let {
                        predictions.addAll(preds)
                        // The whole accumulated list is cached, not only this page.
                        preferencesHelper.saveCachedPredictions(predictions)
                        view.showOldPredictions(preds, preds.hasFullPage())
                    }
                    if (preds.isFirstPageEmpty()) {
                        // The empty view appears only when nothing at all has been loaded;
                        // otherwise the loader is removed.
                        if (predictions.isNullOrEmpty()) {
                            view.showEmptyView()
                        } else {
                            view.removeLoader()
                        }
                    } else {
                        view.removeLoader()
                    }
                    view.showItemCount(predictions.size)
                    // Moves the paging cursor to the last item of this page for the next request.
                    lastPredictionId = preds.resolveLastPredictionId()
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
        disposables.b(subscription)
    }
}
