/*
 * Acts as the CoefsInLineView that a presenter talks to. Each interface method wraps its arguments
 * in a command object and registers it with the inherited queue mViewCommands. When views are
 * attached, it also calls the same method on each of them. The nested command classes hold the
 * arguments and repeat the call through apply when the queue is replayed to a view. Every command
 * uses AddToEndSingleStrategy with its method name as the tag. The queue therefore keeps at most
 * the latest call of each method, placed after the others.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet

import android.widget.TextView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.LineCoef

/**
 * Records every view call and forwards it to the attached views, so a view attached later gets
 * them replayed.
 */
class `CoefsInLineView$$State` : MvpViewState<CoefsInLineView>(), CoefsInLineView {

    /**
     * A later showCoefList replaces this command in the queue, so a replay shows only the most
     * recent list.
     */
    class ShowCoefListCommand(val coefs: List<LineCoef>) : ViewCommand<CoefsInLineView>("showCoefList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.showCoefList(coefs)
        }
    }

    /**
     * The TextView argument is held by the command and passed unchanged to every view on replay,
     * including a view attached long after the click.
     */
    class ProcessAddToCartBtnClickCommand(val coef: LineCoef, val textView: TextView) : ViewCommand<CoefsInLineView>("processAddToCartBtnClick", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.processAddToCartBtnClick(coef, textView)
        }
    }

    class GoToCartCommand : ViewCommand<CoefsInLineView>("goToCart", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.goToCart()
        }
    }

    /**
     * Show and hide have different tags, so both can sit in the queue and replay follows call
     * order. Calling showEmptyView then hideEmptyView replays as shown, then hidden, and ends
     * hidden. Calling showEmptyView again moves it to the end, so the view ends shown.
     */
    class ShowEmptyViewCommand : ViewCommand<CoefsInLineView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.showEmptyView()
        }
    }

    class HideEmptyViewCommand : ViewCommand<CoefsInLineView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.hideEmptyView()
        }
    }

    /**
     * Only the latest markSelectedBet survives in the queue; an earlier call with another coef or
     * position is dropped on the next call.
     */
    class MarkSelectedBetCommand(val coef: LineCoef, val position: Int) : ViewCommand<CoefsInLineView>("markSelectedBet", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.markSelectedBet(coef, position)
        }
    }

    class ProcessCoefBtnClickCommand(val coef: LineCoef, val position: Int) : ViewCommand<CoefsInLineView>("processCoefBtnClick", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.processCoefBtnClick(coef, position)
        }
    }

    /**
     * Works the same way as the empty view pair. After showLoading, hideLoading, showLoading, the
     * queue holds hideLoading then showLoading, so a view attached at that point ends up showing
     * the loader.
     */
    class ShowLoadingCommand : ViewCommand<CoefsInLineView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.showLoading()
        }
    }

    class HideLoadingCommand : ViewCommand<CoefsInLineView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.hideLoading()
        }
    }

    /**
     * The message may be null and is forwarded as is.
     */
    class ShowErrorCommand(val message: String?) : ViewCommand<CoefsInLineView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CoefsInLineView) {
            view.showError(message)
        }
    }

    override fun showCoefList(coefs: List<LineCoef>) {
        val command = ShowCoefListCommand(coefs)
        // Registered before the view check, so the call is remembered while no view is attached
        // and reaches the next view on attach.
        mViewCommands.beforeApply(command)
        // The early return also skips afterApply for this command.
        if (hasNotView()) return
        mViews.forEach { it.showCoefList(coefs) }
        // Runs only once every attached view has received the call, so the strategy can react to a
        // delivered command.
        mViewCommands.afterApply(command)
    }

    override fun processAddToCartBtnClick(coef: LineCoef, view: TextView) {
        val command = ProcessAddToCartBtnClickCommand(coef, view)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.processAddToCartBtnClick(coef, view) }
        mViewCommands.afterApply(command)
    }

    override fun goToCart() {
        val command = GoToCartCommand()
        // Queued like the others, so a view attached later receives goToCart again during replay.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.goToCart() }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showEmptyView() }
        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.hideEmptyView() }
        mViewCommands.afterApply(command)
    }

    override fun markSelectedBet(coef: LineCoef, position: Int) {
        val command = MarkSelectedBetCommand(coef, position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.markSelectedBet(coef, position) }
        mViewCommands.afterApply(command)
    }

    override fun processCoefBtnClick(coef: LineCoef, position: Int) {
        val command = ProcessCoefBtnClickCommand(coef, position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.processCoefBtnClick(coef, position) }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showLoading() }
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.hideLoading() }
        mViewCommands.afterApply(command)
    }

    override fun showError(errorMessage: String?) {
        val command = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showError(errorMessage) }
        mViewCommands.afterApply(command)
    }
}
