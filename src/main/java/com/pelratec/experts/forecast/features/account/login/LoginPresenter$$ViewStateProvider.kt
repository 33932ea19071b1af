/*
 * Gives LoginPresenter a LoginView$$State, which stands between the presenter and the login views
 * attached to it.
 */
package com.pelratec.experts.forecast.features.account.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // A new view state per presenter, so each presenter keeps its own queued commands.
        return `LoginView$$State`()
    }
}
