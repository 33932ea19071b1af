/*
 * Fetches one event through EventManager off the main thread, stores it, and passes the result to
 * the view on the main thread. The stored event is later used to build the share text.
 */
package com.pelratec.experts.forecast.features.event.details

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.EventManager
import com.pelratec.experts.forecast.model.Event
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class EventDetailsPresenter : BasePresenter<EventDetailsView>() {

    @Inject
    lateinit var eventManager: EventManager

    /**
     * Callbacks go through this field, which the fragment must assign before getEventDetails runs.
     */
    lateinit var view: EventDetailsView

    var event: Event? = null

    fun getEventDetails(eventId: Long) {
        // Loading is shown on subscribe and hidden when the stream ends, whether it succeeds or
        // fails.
        val observable: Observable<Event?> = eventManager.getEventDetails(eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally {
            view.hideLoading()
        }.doOnSubscribe {
            view.showLoading()
        }
        // A null result changes nothing on screen apart from hiding the loading view.
        getDisposables.add(observable.subscribe({
            it?.let {
                event = it
                view.showFullEventDetails(it)
            }
        }, {
            view.showError()
        }))
    }

    fun buildShareText(ctx: Context): String {
        // Stays empty when no event has loaded yet.
        var shareText = ""
        event?.let {
            shareText = String.format(ctx.getString(R.string.tops_details_event_full_name), it.sportName, it.championship)
        }
        return shareText
    }
}
