/*
 * Loads predictions for one event page by page, keyed by the id of the last prediction received.
 * Each page is fetched on an IO thread and appended to the shared predictions list. It is then
 * handed to the view on the main thread. The loading indicator shows on subscribe and hides when
 * the stream ends.
 */
package com.pelratec.experts.forecast.features.prediction.feed.event

import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PredictionForEventPresenter : PredictionCommonPresenter() {

  private var eventId: Long? = null

  fun setEventId(eventId: Long?) {
    this.eventId = eventId
  }

  /**
   * Drops cached predictions and lastPredictionId, then reloads from the first page.
   */
  fun resetPredictions() {
    predictions.clear()
    setLastPredictionId(null)
    loadNextPage()
  }

  override fun loadNextPage() {
    // Without an event id no request is made.
    eventId?.let {
      requestPredictionList(it, getLastPredictionId())
    }
  }

  // 1 if the prediction with this id has a non-empty comment, 0 otherwise, null without an id
  private fun hasComment(cuid: Long?): Int? {
    return cuid
        ?.let { id ->
          (predictions.firstOrNull { it.id == id }?.run {
            // A missing prediction counts as false; Boolean.compareTo then turns true into 1 and
            // false into 0.
            !comment.isNullOrEmpty()
          } ?: false).compareTo(false)
        }
  }

  private fun requestPredictionList(eventId: Long, cuId: Long?) {
    // The same last id serves as the cursor and, through hasComment, as the flag sent with it; on
    // the first page both are null.
    val subscription = predictionManager.getPredictionsForTopEvent(eventId, cuId, preferencesHelper.userHash, hasComment(getLastPredictionId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { view.hideLoading() }
        .doOnSubscribe { view.showLoading() }
        .subscribe({
          it?.let {
            predictions.addAll(it)
            view.showOldPredictions(it, hasFullPage(it))
          }

          if (isFirstPageEmpty(it)) {
            view.showEmptyView()
          }

          // The cursor moves forward only after the page is shown, so the next loadNextPage
          // continues from this page.
          setLastPredictionId(resolveLastPredictionId(it))
        }, {
          when (it) {
            is NoDataFaultyStatusException -> {
              // For NoDataFaultyStatusException the empty view shows when nothing is cached, and
              // otherwise only the page loader is removed; any other error shows the error state.
              if (predictions.isEmpty()) {
                view.showEmptyView()
              } else {
                view.removeLoader()
              }
            }
            else -> {
              view.showError()
            }
          }
        })
    // Collected with the presenter's other subscriptions in getDisposables.
    getDisposables.add(subscription)
  }
}
