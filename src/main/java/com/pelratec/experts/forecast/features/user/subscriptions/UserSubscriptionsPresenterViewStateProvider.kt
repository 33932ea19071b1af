package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Each call returns a new UserSubscriptionsViewState.
 */
class UserSubscriptionsPresenterViewStateProvider : ViewStateProvider() {
    public override fun a(): MvpViewState<out MvpView> {
        return UserSubscriptionsViewState()
    }
}
