/*
 * Hands the MVP library a CartViewState, which records commands sent to the cart view and replays
 * them to a view that attaches later.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that records and replays commands for the cart view.
 */
class `CartPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CartViewState()
    }
}
