/*
 * Acts as the UserSubscriptionsView that presenters talk to in the Moxy MVP library, recording
 * each view call and forwarding it to whatever real views are attached. Every override wraps its
 * arguments in an inner ViewCommand, registers it with mViewCommands, then calls the same method
 * on each view in mViews. All commands use AddToEndSingleStrategy, which keeps only the newest
 * command of a kind in the queue. A view that attaches later is brought up to date by replaying
 * each queued command's apply method.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.UserSubscription

class `UserSubscriptionsView$$State` : MvpViewState<UserSubscriptionsView>(), UserSubscriptionsView {

    /**
     * Each override follows the same order. It builds the command and hands it to beforeApply
     * before the hasNotView() check, so the command is recorded even when no view gets the call now.
     */
    override fun showError(message: String?) {
        val currentCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(currentCommand)

        // With no view attached the call ends here; the command already queued by beforeApply is
        // what a view gets on attach.
        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showError(message)
        }

        // This runs only after every attached view in mViews has received the call directly.
        mViewCommands.afterApply(currentCommand)
    }

    /**
     * The first constructor argument is the command's tag; message is kept as a property so replay
     * shows the same text, null included.
     */
    inner class ShowErrorCommand(val message: String?) : ViewCommand<UserSubscriptionsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.showError(message)
        }
    }

    override fun hideLoading() {
        val currentCommand = HideLoadingCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.hideLoading()
        }

        mViewCommands.afterApply(currentCommand)
    }

    inner class HideLoadingCommand : ViewCommand<UserSubscriptionsView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.hideLoading()
        }
    }

    override fun showLoading() {
        val currentCommand = ShowLoadingCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showLoading()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Showing and hiding loading are separate command classes, so both can sit in the queue and
     * replay in the order last issued; for example show, hide, show leaves the queue as hide then
     * show, so loading ends up visible.
     */
    inner class ShowLoadingCommand : ViewCommand<UserSubscriptionsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.showLoading()
        }
    }

    override fun showEmptyView() {
        val currentCommand = ShowEmptyViewCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showEmptyView()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Same pairing as the loading commands: the newest showEmptyView and the newest hideEmptyView
     * both stay queued and replay in the order they were issued.
     */
    inner class ShowEmptyViewCommand : ViewCommand<UserSubscriptionsView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.showEmptyView()
        }
    }

    override fun hideEmptyView() {
        val currentCommand = HideEmptyViewCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.hideEmptyView()
        }

        mViewCommands.afterApply(currentCommand)
    }

    inner class HideEmptyViewCommand : ViewCommand<UserSubscriptionsView>("hideEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.hideEmptyView()
        }
    }

    override fun showSubscriptions(data: List<UserSubscription>) {
        val currentCommand = ShowSubscriptionsCommand(data)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showSubscriptions(data)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Holds the list under the name subscriptions; apply hands that same list object to each view
     * it is replayed on.
     */
    inner class ShowSubscriptionsCommand(val subscriptions: List<UserSubscription>) : ViewCommand<UserSubscriptionsView>("showSubscriptions", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserSubscriptionsView) {
            view.showSubscriptions(subscriptions)
        }
    }

}
