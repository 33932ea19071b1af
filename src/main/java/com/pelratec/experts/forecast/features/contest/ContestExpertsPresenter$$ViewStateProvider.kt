/*
 * Gives ContestExpertsPresenter a ContestsView$$State, so the presenter's commands are aimed at
 * views of the ContestsView type.
 */
package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ContestExpertsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // A new view state per presenter, so each presenter keeps its own queued commands.
        return `ContestsView$$State`()
    }
}
