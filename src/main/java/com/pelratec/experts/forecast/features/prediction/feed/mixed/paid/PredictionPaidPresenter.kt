package com.pelratec.experts.forecast.features.prediction.feed.mixed.paid

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.exceptions.ForecastException
import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

@InjectViewState
class PredictionPaidPresenter : PredictionCommonPresenter() {

    private fun requestPredictionList(userHash: String, cuId: Long?) {
        // Every item from this endpoint is flagged as an active subscription before it is stored
        // or shown.
        val subscription = predictionManager.getPaidPredictions(userHash, cuId)
            .p(Schedulers.a())
            .j(AndroidSchedulers.mainThread())
            .d { viewState.hideLoading() }
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({ predictions ->
                predictions?.map { it.isActiveSubscription = true }
                predictions?.let {
                    allPredictions.addAll(it)
                    viewState.showOldPredictions(it, hasFullPage(it))
                }
                // The item count is still reported when the page is null or empty.
                if (isFirstPageEmpty(predictions)) {
                    viewState.showEmptyView()
                }
                viewState.showItemCount(allPredictions.size)
                // The stored id is the cursor that the next loadNextPage sends as cuId.
                setLastPredictionId(resolveLastPredictionId(predictions))
            }, { throwable ->
                when (throwable) {
                    is NoDataFaultyStatusException -> {
                        // A no-data status counts as an empty list, not an error. The loader is
                        // removed as well.
                        viewState.showEmptyView()
                        viewState.removeLoader()
                    }
                    // Other ForecastException types show nothing here. Any other throwable shows
                    // the generic error.
                    !is ForecastException -> viewState.showError()
                    else -> {
                    }
                }
            })
        disposables.b(subscription)
    }

    override fun loadNextPage() {
        // Without a user hash, no request is made.
        preferencesHelper.getUserHash()?.let { userHash ->
            requestPredictionList(userHash, getLastPredictionId())
        }
    }

}
