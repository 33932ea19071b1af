/*
 * Stands in front of UserFriendsListView views as a Moxy view state. Each call is wrapped in a
 * ViewCommand, recorded through mViewCommands and forwarded to the attached views in mViews. Every
 * command class uses AddToEndSingleStrategy, and its apply repeats the original call, so
 * mViewCommands can play the recorded calls again on a view. showLoading, hideLoading and
 * showError are not declared in UserFriendsListView itself, so they are implemented here as
 * inherited through BaseView.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.UserSubscription

/**
 * Every method follows the same order. It builds a command and passes it to beforeApply. Then,
 * unless hasNotView() is true, it calls the same method on each view in mViews and passes the
 * command to afterApply.
 */
open class `UserFriendsListView$$State`: MvpViewState<UserFriendsListView>(), UserFriendsListView {

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)

        // Returning here skips both the view loop and afterApply, so only beforeApply has seen the command.
        if (hasNotView()) return

        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.hideEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showFriends(data: List<UserSubscription>) {
        // The command keeps the list reference passed in, so replaying it shows the same list
        // object.
        val command = ShowFriendsCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showFriends(data)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(error: String?) {
        // A null error text is kept in the command and forwarded as null.
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showError(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag string given to each command matches the view method its apply repeats, and the
     * strategy class is passed as a Class object for the library to act on.
     */
    inner class ShowEmptyViewCommand: ViewCommand<UserFriendsListView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.showEmptyView()
        }
    }

    inner class HideEmptyViewCommand: ViewCommand<UserFriendsListView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.hideEmptyView()
        }
    }

    /**
     * friends is what apply later hands to showFriends on a view.
     */
    inner class ShowFriendsCommand(val friends: List<UserSubscription>):
        ViewCommand<UserFriendsListView>("showFriends", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.showFriends(friends)
        }
    }

    inner class ShowLoadingCommand: ViewCommand<UserFriendsListView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand: ViewCommand<UserFriendsListView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.hideLoading()
        }
    }

    /**
     * message may be null, and apply passes it on unchanged.
     */
    inner class ShowErrorCommand(val message: String?):
        ViewCommand<UserFriendsListView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsListView) {
            view.showError(message)
        }
    }
}
