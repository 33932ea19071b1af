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
     * Each call is recorded in the view state first, so a view attached later replays it even when
     * no view is currently attached.
     */
    override fun showChamps(champs: List<CBChampGroup>, champToShow: Int) {
        val cmd = ShowChampsCommand(champs, champToShow)
        a.b(cmd)

        // When g() is true, the command stays recorded but is not delivered to the current views
        // now.
        if (g()) {
            return
        }

        for (view in b) {
            view.showChamps(champs, champToShow)
        }
        // Runs after delivery to every attached view, so views see the call before this final
        // step.
        a.a(cmd)

    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this kind, so replay restores just
     * the newest champ list.
     */
    inner class ShowChampsCommand(val champs: List<CBChampGroup>, val champToShow: Int) :
        ViewCommand<CenterBetView>("showChamps", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showChamps(champs, champToShow)
        }
    }

    override fun showError(errorMessage: String?) {
        val cmd = ShowErrorCommand(errorMessage)
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showError(errorMessage)
        }
        a.a(cmd)
    }

    override fun hideLoading() {
        val cmd = HideLoadingCommand()
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.hideLoading()
        }
        a.a(cmd)
    }

    override fun showDaysAndLives(days: List<DayItem>, lives: Int?) {
        val cmd = ShowDaysAndLivesCommand(days, lives)
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showDaysAndLives(days, lives)
        }
        a.a(cmd)
    }

    override fun showNoEventsMsg() {
        val cmd = ShowNoEventsMsgCommand()
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showNoEventsMsg()
        }
        a.a(cmd)
    }

    override fun showLoading() {
        val cmd = ShowLoadingCommand()
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showLoading()
        }
        a.a(cmd)
    }

    override fun showLiveCounter(eventsInLive: Int) {
        val cmd = ShowLiveCounterCommand(eventsInLive)
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showLiveCounter(eventsInLive)
        }
        a.a(cmd)
    }

    override fun setUpcomingEventsBarVisibility(day: CBDays) {
        val cmd = SetUpcomingEventsBarVisibilityCommand(day)
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.setUpcomingEventsBarVisibility(day)
        }
        a.a(cmd)
    }

    override fun showSports(sports: List<SportItem>) {
        val cmd = ShowSportsCommand(sports)
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showSports(sports)
        }
        a.a(cmd)
    }

    inner class ShowSportsCommand(val sports: List<SportItem>) :
        ViewCommand<CenterBetView>("showSports", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showSports(sports)
        }

    }

    inner class ShowDaysAndLivesCommand(val days: List<DayItem>, val lives: Int?) :
        ViewCommand<CenterBetView>("showDaysAndLives", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showDaysAndLives(days, lives)
        }
    }

    inner class ShowLiveCounterCommand(val eventsInLive: Int) :
        ViewCommand<CenterBetView>("showLiveCounter", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showLiveCounter(eventsInLive)
        }
    }

    inner class SetUpcomingEventsBarVisibilityCommand(val day: CBDays) :
        ViewCommand<CenterBetView>("setUpcomingEventsBarVisibility", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.setUpcomingEventsBarVisibility(day)
        }
    }

    inner class ShowNoEventsMsgCommand :
        ViewCommand<CenterBetView>("showNoEventsMsg", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showNoEventsMsg()
        }
    }

    inner class ShowNoChampsMsgCommand :
        ViewCommand<CenterBetView>("showNoChampsMsg", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showNoChampsMsg()
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<CenterBetView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<CenterBetView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.hideLoading()
        }
    }

    /**
     * With the same strategy, the last error is kept and shown again to a re-attached view.
     */
    inner class ShowErrorCommand(val errorMessage: String?) :
        ViewCommand<CenterBetView>("showError", AddToEndSingleStrategy::class.java) {
        override fun a(view: CenterBetView) {
            view.showError(errorMessage)
        }
    }

    override fun showNoChampsMsg() {
        val cmd = ShowNoChampsMsgCommand()
        a.b(cmd)

        if (g()) {
            return
        }

        for (view in b) {
            view.showNoChampsMsg()
        }
        a.a(cmd)
    }
}
