/*
 * Sits between the presenter and its views. Each CenterBetView call is wrapped in a command,
 * recorded in mViewCommands, and then forwarded to every view in mViews. The record is kept even
 * when no view is attached, so a view that attaches later gets the recorded commands replayed.
 * Every command uses AddToEndSingleStrategy, which drops any earlier command of the same kind and
 * adds the new one at the end. Replay therefore gives the latest data, loading state or message
 * instead of the whole history.
 */
package com.pelratec.experts.forecast.features.centerbet.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.CBChampGroup
import com.pelratec.experts.forecast.model.CBDays
import com.pelratec.experts.forecast.model.DayItem
import com.pelratec.experts.forecast.model.SportItem

/**
 * Center bet view state
 *
 */
class `CenterBetView$$State` : MvpViewState<CenterBetView>(), CenterBetView {
    /**
     * Because of AddToEndSingleStrategy, this command replaces any earlier ShowChampsCommand, so
     * only the latest champs and champToShow are replayed.
     */
    override fun showChamps(champs: List<CBChampGroup>, champToShow: Int) {
        val cmd = ShowChampsCommand(champs, champToShow)
        mViewCommands.beforeApply(cmd)

        // When hasNotView() is true, the command stays recorded but is not delivered to the current views
        // now.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showChamps(champs, champToShow)
        }
        // afterApply runs only after the call has reached the attached views; when no view is
        // attached, the early return skips it.
        mViewCommands.afterApply(cmd)

    }

    /**
     * Keeps the arguments so apply can repeat the call on a view that attaches later.
     */
    inner class ShowChampsCommand(val champs: List<CBChampGroup>, val champToShow: Int) :
        ViewCommand<CenterBetView>("showChamps", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showChamps(champs, champToShow)
        }
    }

    override fun showError(errorMessage: String?) {
        val cmd = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(errorMessage)
        }
        mViewCommands.afterApply(cmd)
    }

    /**
     * Showing and hiding the loading state are separate kinds of command, so both can be queued at
     * once. They replay in the order they were last issued, and the view ends in whichever state
     * came last.
     */
    override fun hideLoading() {
        val cmd = HideLoadingCommand()
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(cmd)
    }

    override fun showDaysAndLives(days: List<DayItem>, lives: Int?) {
        val cmd = ShowDaysAndLivesCommand(days, lives)
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showDaysAndLives(days, lives)
        }
        mViewCommands.afterApply(cmd)
    }

    /**
     * Messages are recorded too, so a queued no-events snackbar appears again on a view that
     * attaches later.
     */
    override fun showNoEventsMsg() {
        val cmd = ShowNoEventsMsgCommand()
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNoEventsMsg()
        }
        mViewCommands.afterApply(cmd)
    }

    override fun showLoading() {
        val cmd = ShowLoadingCommand()
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(cmd)
    }

    /**
     * CenterBetFragment does not override showLiveCounter, so for that view this call reaches the
     * interface's empty default.
     */
    override fun showLiveCounter(eventsInLive: Int) {
        val cmd = ShowLiveCounterCommand(eventsInLive)
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLiveCounter(eventsInLive)
        }
        mViewCommands.afterApply(cmd)
    }

    override fun setUpcomingEventsBarVisibility(day: CBDays) {
        val cmd = SetUpcomingEventsBarVisibilityCommand(day)
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setUpcomingEventsBarVisibility(day)
        }
        mViewCommands.afterApply(cmd)
    }

    override fun showSports(sports: List<SportItem>) {
        val cmd = ShowSportsCommand(sports)
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSports(sports)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class ShowSportsCommand(val sports: List<SportItem>) :
        ViewCommand<CenterBetView>("showSports", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showSports(sports)
        }

    }

    inner class ShowDaysAndLivesCommand(val days: List<DayItem>, val lives: Int?) :
        ViewCommand<CenterBetView>("showDaysAndLives", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showDaysAndLives(days, lives)
        }
    }

    inner class ShowLiveCounterCommand(val eventsInLive: Int) :
        ViewCommand<CenterBetView>("showLiveCounter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showLiveCounter(eventsInLive)
        }
    }

    inner class SetUpcomingEventsBarVisibilityCommand(val day: CBDays) :
        ViewCommand<CenterBetView>("setUpcomingEventsBarVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.setUpcomingEventsBarVisibility(day)
        }
    }

    inner class ShowNoEventsMsgCommand :
        ViewCommand<CenterBetView>("showNoEventsMsg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showNoEventsMsg()
        }
    }

    inner class ShowNoChampsMsgCommand :
        ViewCommand<CenterBetView>("showNoChampsMsg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showNoChampsMsg()
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<CenterBetView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<CenterBetView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.hideLoading()
        }
    }

    /**
     * errorMessage may be null; the view picks the fallback text.
     */
    inner class ShowErrorCommand(val errorMessage: String?) :
        ViewCommand<CenterBetView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CenterBetView) {
            view.showError(errorMessage)
        }
    }

    /**
     * The strategy only replaces commands of the same kind, so a queued ShowNoChampsMsgCommand
     * stays in the queue alongside a later ShowChampsCommand.
     */
    override fun showNoChampsMsg() {
        val cmd = ShowNoChampsMsgCommand()
        mViewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNoChampsMsg()
        }
        mViewCommands.afterApply(cmd)
    }
}
