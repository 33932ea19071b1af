package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.UserSubscription

/**
 * Every method follows the same order. It builds a command and passes it to a.b. Then, unless g()
 * is true, it calls the same method on each view in b and passes the command to a.a.
 */
open class `UserFriendsListView$$State`: MvpViewState<UserFriendsListView>(), UserFriendsListView {

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        a.b(command)

        // Returning here skips both the view loop and a.a, so only a.b has seen the command.
        if (g()) return

        for (view in b) {
            view.showEmptyView()
        }
        a.a(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        a.b(command)

        if (g()) return

        for (view in b) {
            view.hideEmptyView()
        }
        a.a(command)
    }

    override fun showFriends(data: List<UserSubscription>) {
        val command = ShowFriendsCommand(data)
        a.b(command)

        if (g()) return

        for (view in b) {
            view.showFriends(data)
        }
        a.a(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        a.b(command)

        if (g()) return

        for (view in b) {
            view.showLoading()
        }
        a.a(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        a.b(command)

        if (g()) return

        for (view in b) {
            view.hideLoading()
        }
        a.a(command)
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        a.b(command)

        if (g()) return

        for (view in b) {
            view.showError(error)
        }
        a.a(command)
    }

    /**
     * Under AddToEndSingleStrategy a new command replaces a queued one of the same kind, so only
     * the latest call of each kind is kept.
     */
    inner class ShowEmptyViewCommand: ViewCommand<UserFriendsListView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.showEmptyView()
        }
    }

    inner class HideEmptyViewCommand: ViewCommand<UserFriendsListView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.hideEmptyView()
        }
    }

    /**
     * This holds the same list instance that showFriends received and passes that instance again
     * on replay.
     */
    inner class ShowFriendsCommand(val friends: List<UserSubscription>):
        ViewCommand<UserFriendsListView>("showFriends", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.showFriends(friends)
        }
    }

    inner class ShowLoadingCommand: ViewCommand<UserFriendsListView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand: ViewCommand<UserFriendsListView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.hideLoading()
        }
    }

    /**
     * The message is kept so that a replay shows the same error text.
     */
    inner class ShowErrorCommand(val message: String):
        ViewCommand<UserFriendsListView>("showError", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsListView) {
            view.showError(message)
        }
    }
}
