/*
 * Hands the MVP library a new EditViewState to use as the edit presenter's view state.
 */
package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class EditPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EditViewState()
    }
}
