/*
 * Supplies each PressPresenter with a new PressCenterView$$State, which queues and replays its
 * view commands.
 */
package com.pelratec.experts.forecast.features.home.press

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PressCenterView$$State`()
}
