/*
 * Loads the user's paid predictions page by page and marks each one as an active subscription.
 * loadNextPage needs a stored user hash and sends the last remembered prediction id as the cursor.
 * Each result is appended to the shared predictions list, shown, counted, and used to set the
 * cursor for the next call. The loading indicator is shown on subscribe and hidden on finish, and
 * the subscription goes into the base presenter's disposables.
 */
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
        // The request runs on the IO scheduler and view updates run on the main thread; doFinally
        // hides loading after both success and error.
        val subscription = predictionManager.getPaidPredictions(userHash, cuId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.hideLoading() }
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({ predictions ->
                predictions?.map { it.activeSubscription = true }
                // A null result skips the append and display steps but still reaches the count and
                // cursor steps.
                predictions?.let {
                    this.predictions.addAll(it)
                    viewState.showOldPredictions(it, hasFullPage(it))
                }
                // The empty view depends on the base isFirstPageEmpty check, not on the size of
                // the accumulated list.
                if (isFirstPageEmpty(predictions)) {
                    viewState.showEmptyView()
                }
                // The count covers all loaded pages, so a page of 20 followed by a page of 5
                // reports 25.
                viewState.showItemCount(this.predictions.size)
                // This id becomes the cuId for the next loadNextPage.
                setLastPredictionId(resolveLastPredictionId(predictions))
            }, { throwable ->
                when (throwable) {
                    is NoDataFaultyStatusException -> {
                        // A no-data status on a later page keeps the items already shown; the
                        // empty view appears only when nothing has been loaded.
                        if (this.predictions.isEmpty()) {
                            viewState.showEmptyView()
                        }
                        viewState.removeLoader()
                    }
                    // Errors that are not ForecastException show the generic error, while other
                    // ForecastExceptions get no view update.
                    !is ForecastException -> viewState.showError()
                    else -> {
                    }
                }
            })
        getDisposables.add(subscription)
    }

    override fun loadNextPage() {
        // No stored user hash means no request is made.
        preferencesHelper.userHash?.let { userHash ->
            requestPredictionList(userHash, getLastPredictionId())
        }
    }

}
