/*
 * Gives Moxy a new ContestDetailsView$$State on each getViewState call, which queues
 * ContestDetailsView commands for ContestDetailsPresenter.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.features.contest.`ContestDetailsView$$State`

class `ContestDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ContestDetailsView$$State`()

}
