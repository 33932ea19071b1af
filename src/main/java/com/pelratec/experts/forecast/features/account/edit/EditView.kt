/*
 * Declares the edit screen's callbacks. Each uses AddToEndSingleStrategy, so the view state keeps
 * only the latest call of each kind and replays it when a view attaches.
 */
package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.User

interface EditView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserInfo(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuccessResultDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorResultDialog()
}
