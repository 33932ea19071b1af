package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.UserFriendsListViewState

/**
 * Each call returns a new UserFriendsListViewState.
 */
class UserFriendsAndSsPresenterViewStateProvider : ViewStateProvider() {
    public override fun a(): MvpViewState<out MvpView> {
        return UserFriendsListViewState()
    }
}
