/*
 * Supplies MainPresenter with a new MainView$$State instance each time a view state is requested.
 */
package com.pelratec.experts.forecast.features.home.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return `MainView$$State`()
    }
}
