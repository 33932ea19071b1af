/*
 * Supplies CenterBetPresenter with a CenterBetView$$State, taken from the view package. The
 * presenter's view commands pass through it before they reach attached views.
 */
package com.pelratec.experts.forecast.features.centerbet.pp

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.centerbet.view.`CenterBetView$$State`

class `CenterBetPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // A new view state per presenter, so each presenter keeps its own queued commands.
        return `CenterBetView$$State`()
    }
}
