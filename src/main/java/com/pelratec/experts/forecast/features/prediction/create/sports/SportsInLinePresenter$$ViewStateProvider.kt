/*
 * Supplies a fresh SportsInLineView$$State, which records and replays view commands for
 * SportsInLinePresenter.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SportsInLinePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SportsInLineView$$State`()

}
