/*
 * Gives Moxy the view state for UserSubscriptionsPresenter, using the state class generated for
 * UserSubscriptionsView.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Each call returns a new UserSubscriptionsView$$State.
 */
class UserSubscriptionsPresenterViewStateProvider : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return `UserSubscriptionsView$$State`()
    }
}
