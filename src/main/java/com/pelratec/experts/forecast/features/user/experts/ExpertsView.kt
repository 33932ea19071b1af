/*
 * Declares the screen callbacks the experts presenter drives. The class-level
 * AddToEndSingleStrategy keeps only each method's latest call for replay.
 */
package com.pelratec.experts.forecast.features.user.experts

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.User

@StateStrategyType(AddToEndSingleStrategy::class)
interface ExpertsView : BaseView {
    /**
     * The presenter sets isInfiniteList only for a full page and cleanList only on a contest
     * change.
     */
    fun showExperts(data: List<User>, isInfiniteList: Boolean, cleanList: Boolean)
    fun showEmptyView()
    fun hideEmptyView()
    fun onFriendRemovedSuccessfully()
    fun onFriendAddedSuccessfully()
    fun openUserCart()
    fun showUnableToOpenCartMsg()
}
