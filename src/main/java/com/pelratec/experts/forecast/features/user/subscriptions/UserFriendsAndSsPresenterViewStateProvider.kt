/*
 * Gives Moxy the view state for UserFriendsAndSsPresenter, using the state class generated for
 * UserFriendsListView.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.`UserFriendsListView$$State`

/**
 * Each call returns a new UserFriendsListView$$State.
 */
class UserFriendsAndSsPresenterViewStateProvider : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return `UserFriendsListView$$State`()
    }
}
