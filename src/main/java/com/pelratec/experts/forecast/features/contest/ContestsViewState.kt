/*
 * Queues ContestsView calls in Moxy's MvpViewState and forwards them, so a view that attaches
 * later can be brought up to date. Each overridden method wraps its arguments in an inner
 * ViewCommand and hands it to mViewCommands before touching any view. It then forwards the call to
 * every attached view and reports the command as applied. Every command uses
 * AddToEndSingleStrategy, so the queue keeps only the newest command of each kind.
 */
package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestDateItem
import com.pelratec.experts.forecast.model.ContestFullInfo

class `ContestsView$$State` : MvpViewState<ContestsView>(), ContestsView {
    /**
     * The string passed to ViewCommand is the command's tag; the command keeps the ContestFullInfo
     * so a replay shows the same data.
     */
    inner class ShowContestListCommand internal constructor(val info: ContestFullInfo) :
        ViewCommand<ContestsView>("showContestList", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showContestList(info)
        }
    }

    /**
     * showError comes from BaseView, not ContestsView, but is queued the same way; the nullable
     * message, null included, is replayed unchanged.
     */
    inner class ShowErrorCommand internal constructor(val message: String?) :
        ViewCommand<ContestsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showError(message)
        }
    }

    /**
     * Showing and hiding loading are separate kinds, so after showLoading then hideLoading both
     * stay queued, and a reattached view replays them in that order and ends with loading hidden.
     */
    inner class ShowLoadingCommand internal constructor() :
            ViewCommand<ContestsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand internal constructor() :
            ViewCommand<ContestsView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.hideLoading()
        }
    }

    inner class ShowContestLineCommand internal constructor(val contests: List<Contest4Rating>) :
            ViewCommand<ContestsView>("showContestLine", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showContestLine(contests)
        }
    }

    /**
     * The dates list may be null and is stored and replayed as is.
     */
    inner class ShowContestDatesLineCommand internal constructor(val dates: List<ContestDateItem>?) :
            ViewCommand<ContestsView>("showContestDatesLine", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showContestDatesLine(dates)
        }
    }

    /**
     * This works like the loading pair: after showEmptyView then hideEmptyView both are replayed,
     * leaving the empty view hidden.
     */
    inner class ShowEmptyViewCommand internal constructor() :
            ViewCommand<ContestsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestsView) {
            view.showEmptyView()
        }
    }

    inner class ShowContestInfoCommand internal constructor(val rating: Contest4Rating) :
            ViewCommand<ContestsView>("showContestInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.showContestInfo(rating)
        }
    }

    inner class HideEmptyViewCommand internal constructor() :
            ViewCommand<ContestsView>("hideEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ContestsView) {
            view.hideEmptyView()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // beforeApply runs first, so the command enters the queue even when no view is attached.
        mViewCommands.beforeApply(command)
        // With no attached view the call stops here, and the queued command is applied once a view
        // attaches.
        if (hasNotView()) {
            return
        }
        // mViews may hold several views, and each one gets the same call.
        for (view in mViews) {
            view.showLoading()
        }
        // afterApply runs only after all views were updated and is skipped on the early return.
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This follows the same queue-then-forward order as showLoading; the queue and the views
     * receive the same ContestFullInfo reference.
     */
    override fun showContestList(contests: ContestFullInfo) {
        val command = ShowContestListCommand(contests)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContestList(contests)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This overrides the BaseView method in the same order and keeps the message for replay.
     */
    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContestLine(contests: List<Contest4Rating>) {
        val command = ShowContestLineCommand(contests)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContestLine(contests)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A null dates list is queued and forwarded unchanged.
     */
    override fun showContestDatesLine(dates: List<ContestDateItem>?) {
        val command = ShowContestDatesLineCommand(dates)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContestDatesLine(dates)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContestInfo(contest: Contest4Rating) {
        val command = ShowContestInfoCommand(contest)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContestInfo(contest)
        }
        mViewCommands.afterApply(command)
    }

}
