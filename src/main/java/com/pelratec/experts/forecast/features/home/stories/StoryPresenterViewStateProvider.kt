/*
 * Gives Moxy a new StoryViewState each time a view state for the story presenter is requested.
 */
package com.pelratec.experts.forecast.features.home.stories

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class StoryPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return StoryViewState()
    }
}
