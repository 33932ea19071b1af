/*
 * Screen contract for choosing a sport: show the loaded sports or an empty state, and move on to
 * championship selection. The annotation makes each command keep only its latest call for replay.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.LineSport

@StateStrategyType(AddToEndSingleStrategy::class)
interface SportsInLineView : BaseView {
    fun goToChampionshipSelection()
    fun showSportsInLine(data: List<LineSport>)
    fun showEmptyView()
    fun hideEmptyView()
}
