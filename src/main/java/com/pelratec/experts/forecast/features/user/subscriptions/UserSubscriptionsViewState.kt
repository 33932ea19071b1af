package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.UserSubscription

/**
 * View state for UserSubscriptionsView. Every call is wrapped in a command object so it can be
 * replayed to views that attach later.
 */
class `UserSubscriptionsView$$State` : MvpViewState<UserSubscriptionsView>(), UserSubscriptionsView {

    /**
     * Each override follows the same order. It builds the command and hands it to a.b before the
     * g() check, so the command is recorded even when no view gets the call now.
     */
    override fun showError(message: String) {
        val currentCommand = ShowErrorCommand(message)
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.showError(message)
        }

        // This runs only after every attached view in b has received the call directly.
        a.a(currentCommand)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this type, so a new error replaces
     * the older one in the replay.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<UserSubscriptionsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.showError(message)
        }
    }

    override fun hideLoading() {
        val currentCommand = HideLoadingCommand()
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.hideLoading()
        }

        a.a(currentCommand)
    }

    inner class HideLoadingCommand : ViewCommand<UserSubscriptionsView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.hideLoading()
        }
    }

    override fun showLoading() {
        val currentCommand = ShowLoadingCommand()
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.showLoading()
        }

        a.a(currentCommand)
    }

    inner class ShowLoadingCommand : ViewCommand<UserSubscriptionsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.showLoading()
        }
    }

    override fun showEmptyView() {
        val currentCommand = ShowEmptyViewCommand()
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.showEmptyView()
        }

        a.a(currentCommand)
    }

    inner class ShowEmptyViewCommand : ViewCommand<UserSubscriptionsView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.showEmptyView()
        }
    }

    override fun hideEmptyView() {
        val currentCommand = HideEmptyViewCommand()
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.hideEmptyView()
        }

        a.a(currentCommand)
    }

    inner class HideEmptyViewCommand : ViewCommand<UserSubscriptionsView>("hideEmptyView", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.hideEmptyView()
        }
    }

    override fun showSubscriptions(data: List<UserSubscription>) {
        val currentCommand = ShowSubscriptionsCommand(data)
        a.b(currentCommand)

        if (g()) {
            return
        }

        for (it in b) {
            it.showSubscriptions(data)
        }

        a.a(currentCommand)
    }

    /**
     * The list reference is held as given. Later changes to it are seen when the command is
     * replayed.
     */
    inner class ShowSubscriptionsCommand(val subscriptions: List<UserSubscription>) : ViewCommand<UserSubscriptionsView>("showSubscriptions", AddToEndSingleStrategy::class.java) {

        override fun a(view: UserSubscriptionsView) {
            view.showSubscriptions(subscriptions)
        }
    }

}
