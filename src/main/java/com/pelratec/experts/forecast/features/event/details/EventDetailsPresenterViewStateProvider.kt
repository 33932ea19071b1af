/*
 * Gives the MVP library the view state that records and forwards calls to EventDetailsView.
 */
package com.pelratec.experts.forecast.features.event.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `EventDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EventDetailsView$$State`()
    }
}
