/*
 * Gives Moxy a fresh ExpertsViewState, so that calls to ExpertsView are recorded and replayed.
 */
package com.pelratec.experts.forecast.features.user.experts

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class ExpertsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExpertsViewState()
    }
}
