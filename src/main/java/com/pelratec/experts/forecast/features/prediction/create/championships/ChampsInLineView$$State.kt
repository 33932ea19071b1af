/*
 * Implements ChampsInLineView as a state object that turns each call into a command and forwards
 * it to all attached views. Each command is an inner class that carries its method name, the
 * AddToEndSingleStrategy class and any arguments. Its apply method repeats the same view call with
 * those stored arguments, so the command queue can run it again on a view.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.LineChamp

/**
 * Every method follows the same order: build the command, pass it to mViewCommands.beforeApply, return if hasNotView() is true,
 * call each view in mViews, then pass it to mViewCommands.afterApply.
 */
class `ChampsInLineView$$State` : MvpViewState<ChampsInLineView>(), ChampsInLineView {
    override fun showEmptyView() {
        val viewCommand = ShowEmptyViewCommand()
        mViewCommands.beforeApply(viewCommand)

        // beforeApply has already received the command here, even when hasNotView() makes the method return early.
        // afterApply only receives it after the views have been called.
        if (hasNotView()) return

        // Every attached view receives the call, not only one.
        for (view: ChampsInLineView in mViews) view.showEmptyView()

        mViewCommands.afterApply(viewCommand)
    }

    override fun hideEmptyView() {
        val viewCommand = HideEmptyViewCommand()
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.hideEmptyView()

        mViewCommands.afterApply(viewCommand)
    }

    override fun goToEventSelection() {
        val viewCommand = GoToEventSelectionCommand()
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.goToEventSelection()

        mViewCommands.afterApply(viewCommand)
    }

    override fun showChampsInLine(champs: List<LineChamp>) {
        // The command keeps the champs argument so apply can pass the same list again.
        val viewCommand = ShowChampsInLineCommand(champs)
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.showChampsInLine(champs)

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * showError, hideLoading and showLoading are not declared in ChampsInLineView, so they come
     * through BaseView, and this state has to cover them as well.
     */
    override fun showError(message: String?) {
        val viewCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.showError(message)

        mViewCommands.afterApply(viewCommand)
    }

    override fun hideLoading() {
        val viewCommand = HideLoadingCommand()
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.hideLoading()

        mViewCommands.afterApply(viewCommand)
    }

    override fun showLoading() {
        val viewCommand = ShowLoadingCommand()
        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view: ChampsInLineView in mViews) view.showLoading()

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Under AddToEndSingleStrategy, a newer command of the same type takes the place of the older
     * one at the end of the queue.
     */
    inner class GoToEventSelectionCommand : ViewCommand<ChampsInLineView>(
        "goToEventSelection",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.goToEventSelection()
        }
    }

    inner class HideEmptyViewCommand : ViewCommand<ChampsInLineView>(
        "hideEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.hideEmptyView()
        }
    }

    inner class HideLoadingCommand : ViewCommand<ChampsInLineView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.hideLoading()
        }
    }

    /**
     * Each showChampsInLine call makes a new command that holds its own list.
     */
    inner class ShowChampsInLineCommand(val champs: List<LineChamp>) : ViewCommand<ChampsInLineView>(
        "showChampsInLine",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showChampsInLine(champs)
        }
    }

    inner class ShowEmptyViewCommand : ViewCommand<ChampsInLineView>(
        "showEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showEmptyView()
        }
    }

    /**
     * A null message is stored and passed on unchanged.
     */
    inner class ShowErrorCommand(val message: String?) : ViewCommand<ChampsInLineView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showError(message)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ChampsInLineView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showLoading()
        }
    }
}
