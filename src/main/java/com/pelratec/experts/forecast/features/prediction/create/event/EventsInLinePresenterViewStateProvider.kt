/*
 * Supplies a new EventsInLineViewState each time the MVP framework asks this presenter for its
 * view state.
 */
package com.pelratec.experts.forecast.features.prediction.create.event

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

internal class EventsInLinePresenterViewStateProvider: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EventsInLineViewState()

}
