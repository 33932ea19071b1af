/*
 * Stands between PressPresenter and the real view. Each PressCenterView call becomes a ViewCommand
 * that is recorded in mViewCommands and then delivered to every attached view, so views that
 * attach later can have the recorded commands replayed. All six commands use
 * AddToEndSingleStrategy, under which a new command replaces any queued command of the same class
 * and moves to the end of the queue.
 */
package com.pelratec.experts.forecast.features.home.press

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Article

class `PressCenterView$$State` : MvpViewState<PressCenterView>(), PressCenterView {
    override fun showError(message: String?) {
        val command: ViewCommand<PressCenterView> = ShowErrorCommand(message)
        // Recording happens before the view check, so a call made while no view is attached is
        // kept for replay rather than lost.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showError(message)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the message so a replay shows the same error text.
     */
    inner class ShowErrorCommand(val message: String?) :
        ViewCommand<PressCenterView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.showError(message)
        }
    }

    override fun hideLoading() {
        val command: ViewCommand<PressCenterView> = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.hideLoading()
        mViewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<PressCenterView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.hideLoading()
        }
    }

    override fun showLoading() {
        val command: ViewCommand<PressCenterView> = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showLoading()
        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<PressCenterView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.showLoading()
        }
    }

    override fun showEmptyView() {
        val command: ViewCommand<PressCenterView> = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Show and hide are separate command classes, so after showEmptyView then hideEmptyView
        // both stay queued in that order and a replay ends with the placeholder hidden.
        for (view in mViews) view.showEmptyView()
        mViewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand :
        ViewCommand<PressCenterView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.showEmptyView()
        }
    }

    override fun hideEmptyView() {
        val command: ViewCommand<PressCenterView> = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.hideEmptyView()
        mViewCommands.afterApply(command)
    }

    inner class HideEmptyViewCommand :
        ViewCommand<PressCenterView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.hideEmptyView()
        }
    }

    /**
     * Only the latest batch survives in the queue, since each call replaces the previous
     * ShowPressListCommand; a replay delivers that one batch.
     */
    override fun showPressList(articles: List<Article>, isInfinite: Boolean) {
        val command: ViewCommand<PressCenterView> =
            ShowPressListCommand(articles, isInfinite)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showPressList(articles, isInfinite)
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference and the flag, and passes both unchanged to the view on replay.
     */
    inner class ShowPressListCommand(val articles: List<Article>, val isInfinite: Boolean) :
        ViewCommand<PressCenterView>("showPressList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PressCenterView) {
            view.showPressList(articles, isInfinite)
        }
    }
}
