package com.pelratec.experts.forecast.features.user.friends

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.commons.mvp.BaseView

interface UserFriendsUpdateView : BaseView {
    fun onFriendAddedSuccessfully()
    fun onFriendRemovedSuccessfully()
}

/**
 * Every view method here follows one pattern. It wraps the call in a command, hands it to
 * mViewCommands.beforeApply, and stops if hasNotView() is true. Otherwise it calls every entry of
 * mViews and then passes the same command to mViewCommands.afterApply.
 */
open class `UserFriendsUpdateView$$State` : MvpViewState<UserFriendsUpdateView>(), UserFriendsUpdateView {

    /**
     * The message is captured in the command, so replaying it repeats the same text. Each
     * command's tag equals its method name, and all of them use AddToEndSingleStrategy.
     */
    open inner class ShowErrorCommand(val message: String?) : ViewCommand<UserFriendsUpdateView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsUpdateView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        // The command reaches beforeApply before the hasNotView() check. It is therefore handed over
        // even when the loop and afterApply are skipped.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach {
            it.showError(message)
        }
        // afterApply only gets the command after every entry of mViews has received the call.
        mViewCommands.afterApply(command)
    }

    open inner class HideLoadingCommand : ViewCommand<UserFriendsUpdateView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsUpdateView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach {
            it.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    open inner class ShowLoadingCommand : ViewCommand<UserFriendsUpdateView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsUpdateView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach {
            it.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    open inner class OnFriendRemovedSuccessfullyCommand : ViewCommand<UserFriendsUpdateView>("onFriendRemovedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsUpdateView) {
            view.onFriendRemovedSuccessfully()
        }
    }

    override fun onFriendRemovedSuccessfully() {
        val command = OnFriendRemovedSuccessfullyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach {
            it.onFriendRemovedSuccessfully()
        }
        mViewCommands.afterApply(command)
    }

    open inner class OnFriendAddedSuccessfullyCommand : ViewCommand<UserFriendsUpdateView>("onFriendAddedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserFriendsUpdateView) {
            view.onFriendAddedSuccessfully()
        }
    }

    override fun onFriendAddedSuccessfully() {
        val command = OnFriendAddedSuccessfullyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach {
            it.onFriendAddedSuccessfully()
        }
        mViewCommands.afterApply(command)
    }
}
