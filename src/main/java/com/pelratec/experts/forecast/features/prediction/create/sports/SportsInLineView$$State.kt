/*
 * Sits in front of every SportsInLineView. Each call is wrapped in a command object, recorded, and
 * forwarded to all attached views, so a view that attaches later can be brought up to date by
 * replaying the recorded commands. Every command uses AddToEndSingleStrategy, under which only the
 * latest command of a kind is kept; for example, three showLoading calls leave a single entry.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.LineSport

class `SportsInLineView$$State` : MvpViewState<SportsInLineView>(), SportsInLineView {

    /**
     * Holds on to the list so it can be shown again on a later replay.
     */
    class ShowSportsInLineCommand(val sports: List<LineSport>) : ViewCommand<SportsInLineView>("showSportsInLine", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.showSportsInLine(sports)
        }
    }

    /**
     * Commands without arguments carry nothing but their name and strategy.
     */
    class ShowEmptyViewCommand : ViewCommand<SportsInLineView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.showEmptyView()
        }
    }

    class HideEmptyViewCommand : ViewCommand<SportsInLineView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.hideEmptyView()
        }
    }

    class GoToChampionshipSelectionCommand : ViewCommand<SportsInLineView>("goToChampionshipSelection", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.goToChampionshipSelection()
        }
    }

    class ShowLoadingCommand : ViewCommand<SportsInLineView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.showLoading()
        }
    }

    class HideLoadingCommand : ViewCommand<SportsInLineView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.hideLoading()
        }
    }

    /**
     * The message is captured with the command, so a replay shows the same text.
     */
    class ShowErrorCommand(val message: String?) : ViewCommand<SportsInLineView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SportsInLineView) {
            view.showError(message)
        }
    }

    override fun showSportsInLine(sports: List<LineSport>) {
        val command = ShowSportsInLineCommand(sports)
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and is replayed when one arrives.
        mViewCommands.beforeApply(command)
        // With no view attached, the call stops here and afterApply is skipped.
        if (hasNotView()) return
        views.forEach { it.showSportsInLine(sports) }
        // afterApply runs only after every attached view has handled the call; the other methods
        // below follow the same order.
        mViewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmptyView() }
        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideEmptyView() }
        mViewCommands.afterApply(command)
    }

    override fun goToChampionshipSelection() {
        val command = GoToChampionshipSelectionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToChampionshipSelection() }
        mViewCommands.afterApply(command)
    }


    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading() }
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideLoading() }
        mViewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        mViewCommands.afterApply(command)
    }

}
