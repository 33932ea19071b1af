/*
 * Records every ExpertsView call as a Moxy command and forwards it to the attached views. Each
 * method builds a command and lets the command queue apply its strategy through beforeApply. When
 * no view is attached, the method returns early and the command waits in the queue to be replayed
 * on attach. Otherwise it calls each view in turn, then runs afterApply. Every command uses
 * AddToEndSingleStrategy, under which a new command replaces an earlier one of the same kind, so
 * only the latest call of each method survives.
 */
package com.pelratec.experts.forecast.features.user.experts

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.User

open class ExpertsViewState : MvpViewState<ExpertsView>(), ExpertsView {

    /**
     * Only the last showExperts call is kept. A view that attaches later therefore receives just
     * the most recent page with its cleanList and isInfiniteList flags, not every page loaded.
     */
    override fun showExperts(data: List<User>, isInfiniteList: Boolean, cleanList: Boolean) {
        var showExpertsCommand: ViewCommand<ExpertsView> = ShowExpertsCommand(data, isInfiniteList, cleanList)
        mViewCommands.beforeApply(showExpertsCommand)

        // Returning before afterApply leaves the command queued, so it still reaches the next view
        // to attach.
        if (hasNotView()) {
            return
        }

        // mViews may hold several views, and each one gets the same arguments.
        for (view in mViews) {
            view.showExperts(data, isInfiniteList, cleanList)
        }
        mViewCommands.afterApply(showExpertsCommand)
    }

    override fun showUnableToOpenCartMsg() {
        // A failed cart request is queued too, so a view that attaches afterwards still shows the
        // message.
        var showUnableToOpenCartMsgCommand: ViewCommand<ExpertsView> = ShowUnableToOpenCartMsgCommand()
        mViewCommands.beforeApply(showUnableToOpenCartMsgCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showUnableToOpenCartMsg()
        }
        mViewCommands.afterApply(showUnableToOpenCartMsgCommand)
    }

    override fun showEmptyView() {
        var showEmptyViewCommand: ViewCommand<ExpertsView> = ShowEmptyViewCommand()
        mViewCommands.beforeApply(showEmptyViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(showEmptyViewCommand)
    }

    /**
     * hideEmptyView and showEmptyView are separate kinds of command. Each keeps its own latest
     * entry, and the order of replay decides which one takes effect.
     */
    override fun hideEmptyView() {
        var hideEmptyViewCommand: ViewCommand<ExpertsView> = HideEmptyViewCommand()
        mViewCommands.beforeApply(hideEmptyViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideEmptyView()
        }
        mViewCommands.afterApply(hideEmptyViewCommand)
    }

    /**
     * Friend-added and friend-removed results are separate commands, so both may be queued and
     * replayed to a view that attaches later.
     */
    override fun onFriendRemovedSuccessfully() {
        var onFriendRemovedSuccessfullyCommand: ViewCommand<ExpertsView> = OnFriendRemovedSuccessfullyCommand()
        mViewCommands.beforeApply(onFriendRemovedSuccessfullyCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onFriendRemovedSuccessfully()
        }
        mViewCommands.afterApply(onFriendRemovedSuccessfullyCommand)
    }

    override fun onFriendAddedSuccessfully() {
        var onFriendAddedSuccessfullyCommand: ViewCommand<ExpertsView> = OnFriendAddedSuccessfullyCommand()
        mViewCommands.beforeApply(onFriendAddedSuccessfullyCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onFriendAddedSuccessfully()
        }
        mViewCommands.afterApply(onFriendAddedSuccessfullyCommand)
    }

    /**
     * openUserCart is queued like the state commands, so a view that attaches after a successful
     * add to cart is sent to the cart on attach.
     */
    override fun openUserCart() {
        var openUserCartCommand: ViewCommand<ExpertsView> = OpenUserCartCommand()
        mViewCommands.beforeApply(openUserCartCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openUserCart()
        }
        mViewCommands.afterApply(openUserCartCommand)
    }

    /**
     * Unlike the other methods, this one takes a message. The message, possibly null, is stored in
     * the command and passed unchanged to every view.
     */
    override fun showError(message: String?) {
        val showErrorCommand: ViewCommand<ExpertsView> = ShowErrorCommand(message)
        mViewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(showErrorCommand)
    }

    /**
     * showLoading and hideLoading are different kinds, so both stay queued and are replayed in the
     * order they were last called. After a show and then a hide, a newly attached view ends with
     * loading hidden.
     */
    override fun showLoading() {
        var showLoadingCommand: ViewCommand<ExpertsView> = ShowLoadingCommand()
        mViewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun hideLoading() {
        var hideLoadingCommand: ViewCommand<ExpertsView> = HideLoadingCommand()
        mViewCommands.beforeApply(hideLoadingCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(hideLoadingCommand)
    }

    /**
     * Each inner command holds the arguments of one call and replays it through apply. Its tag
     * string is the name of that method.
     */
    inner class ShowErrorCommand(val message: String?) : ViewCommand<ExpertsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.showError(message)
        }
    }

    inner class HideLoadingCommand : ViewCommand<ExpertsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.hideLoading()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ExpertsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.showLoading()
        }
    }

    inner class ShowUnableToOpenCartMsgCommand : ViewCommand<ExpertsView>("showUnableToOpenCartMsg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.showUnableToOpenCartMsg()
        }
    }

    inner class OpenUserCartCommand : ViewCommand<ExpertsView>("openUserCart", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.openUserCart()
        }
    }

    /**
     * Stores all three arguments, so a replay restores both the data and the paging flags.
     */
    inner class ShowExpertsCommand(val data: List<User>, val isInfiniteList: Boolean, val cleanList: Boolean)
        : ViewCommand<ExpertsView>("showExperts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.showExperts(data, isInfiniteList, cleanList)
        }
    }

    inner class ShowEmptyViewCommand : ViewCommand<ExpertsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.showEmptyView()
        }
    }

    inner class HideEmptyViewCommand : ViewCommand<ExpertsView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.hideEmptyView()
        }
    }

    inner class OnFriendRemovedSuccessfullyCommand : ViewCommand<ExpertsView>("onFriendRemovedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.onFriendRemovedSuccessfully()
        }
    }

    inner class OnFriendAddedSuccessfullyCommand : ViewCommand<ExpertsView>("onFriendAddedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ExpertsView) {
            view.onFriendAddedSuccessfully()
        }
    }
}
