/*
 * Supplies ChampsInLinePresenter's view state by creating a new ChampsInLineView$$State on every
 * getViewState call.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ChampsInLinePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChampsInLineView$$State`()
}
