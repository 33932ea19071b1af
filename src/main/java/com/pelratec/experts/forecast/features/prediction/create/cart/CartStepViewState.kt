/*
 * Stands between CartStepPresenter and its views: each CartStepView call is wrapped in a
 * ViewCommand, recorded in mViewCommands, then forwarded to every attached view. Recording happens
 * before the hasNotView check, so a call made while no view is attached is kept and can be
 * replayed when one attaches. Each command class stores its arguments and calls the same view
 * method again in apply. All five use AddToEndSingleStrategy, under which Moxy keeps only the
 * latest command of a given kind.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.AddPredictionResult

class `CartStepView$$State` : MvpViewState<CartStepView>(), CartStepView {

    override fun processAddPredictionResult(addPredictionResult: AddPredictionResult?) {
        val cmd : ViewCommand<CartStepView>
                = ProcessAddPredictionResultCommand(addPredictionResult)
        // beforeApply runs first, so the command is stored even when the early return below skips
        // the views.
        this.mViewCommands.beforeApply(cmd)
        if (this.hasNotView()) return
        for (value in mViews) value.processAddPredictionResult(addPredictionResult)
        // afterApply runs only once every view has received the call; the early return skips it.
        this.mViewCommands.afterApply(cmd)
    }

    override fun showAddPredictionError(error: String?) {
        val cmd : ViewCommand<CartStepView> = ShowAddPredictionErrorCommand(error)
        this.mViewCommands.beforeApply(cmd)
        if (this.hasNotView()) return
        for (value in mViews) value.showAddPredictionError(error)
        this.mViewCommands.afterApply(cmd)
    }

    /**
     * hideLoading, showLoading and showError come from BaseView and are recorded the same way.
     */
    override fun hideLoading() {
        val cmd : ViewCommand<CartStepView> = HideLoadingCommand()
        this.mViewCommands.beforeApply(cmd)
        if (this.hasNotView()) return
        for (value in mViews) value.hideLoading()
        this.mViewCommands.afterApply(cmd)
    }

    override fun showLoading() {
        val cmd : ViewCommand<CartStepView> = ShowLoadingCommand()
        this.mViewCommands.beforeApply(cmd)
        if (this.hasNotView()) return
        for (value in mViews) value.showLoading()
        this.mViewCommands.afterApply(cmd)
    }

    override fun showError(message: String?) {
        val cmd : ViewCommand<CartStepView> =
                ShowErrorCommand(message)
        this.mViewCommands.beforeApply(cmd)
        if (this.hasNotView()) return
        for (value in mViews) value.showError(message)
        this.mViewCommands.afterApply(cmd)
    }

    inner class ProcessAddPredictionResultCommand
    /**
     * The result is held in the command, so a replay passes the same object to a newly attached
     * view.
     */
    constructor(@JvmField val result: AddPredictionResult?) : ViewCommand<CartStepView>(
        "processAddPredictionResult",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: CartStepView) {
            mvpView.processAddPredictionResult(result)
        }
    }

    inner class ShowAddPredictionErrorCommand
    constructor(@JvmField val error: String?) : ViewCommand<CartStepView>(
        "showAddPredictionError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: CartStepView) {
            mvpView.showAddPredictionError(error)
        }
    }

    /**
     * Commands without arguments are queued the same way, identified by the tag showLoading.
     */
    inner class ShowLoadingCommand : ViewCommand<CartStepView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: CartStepView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<CartStepView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: CartStepView) {
            mvpView.hideLoading()
        }
    }

    inner class ShowErrorCommand
    constructor(@JvmField val message: String?) : ViewCommand<CartStepView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: CartStepView) {
            mvpView.showError(message)
        }
    }
}
