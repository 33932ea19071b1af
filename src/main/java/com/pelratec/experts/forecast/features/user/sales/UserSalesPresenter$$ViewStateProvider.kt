/*
 * Gives the MVP library the view state for UserSalesPresenter, which records commands to
 * UserSalesView and replays them to a newly attached view.
 */
package com.pelratec.experts.forecast.features.user.sales

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Each call returns a new UserSalesViewState.
 */
class `UserSalesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return UserSalesViewState()
    }
}
