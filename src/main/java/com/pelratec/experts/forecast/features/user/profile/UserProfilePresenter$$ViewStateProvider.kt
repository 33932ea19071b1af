/*
 * Supplies Moxy with the view state for UserProfilePresenter: each getViewState call builds a new
 * UserProfileView$$State command buffer.
 */
package com.pelratec.experts.forecast.features.user.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `UserProfilePresenter$$ViewStateProvider` :ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserProfileView$$State`()
    }
}
