/*
 * Defines what a presenter can ask the bet-selection screen to do: show coefficients, toggle the
 * empty state, mark a chosen bet and open the cart.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet

import android.widget.TextView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.LineCoef

/**
 * With this strategy the view state keeps only the latest call of each command and replays it when
 * a view reattaches.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CoefsInLineView : BaseView {
    fun showCoefList(coefs: List<LineCoef>)

    fun processAddToCartBtnClick(coef: LineCoef, view: TextView)

    fun goToCart()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEmptyView()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideEmptyView()

    fun markSelectedBet(coef: LineCoef, position: Int)

    fun processCoefBtnClick(coef: LineCoef, position: Int) {
        //just stub
    }

}
