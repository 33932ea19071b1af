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
 * Every view method here follows one pattern. It wraps the call in a command, hands it to a.b, and
 * stops if g() is true. Otherwise it calls every entry of b and then passes the same command to
 * a.a.
 */
open class `UserFriendsUpdateView$$State` : MvpViewState<UserFriendsUpdateView>(), UserFriendsUpdateView {

    /**
     * The message is captured in the command, so replaying it repeats the same text. Each
     * command's tag equals its method name, and all of them use AddToEndSingleStrategy.
     */
    open inner class ShowErrorCommand(val message: String?) : ViewCommand<UserFriendsUpdateView>("showError", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsUpdateView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        // The command reaches a.b before the g() check. It is therefore handed over even when the
        // loop and a.a are skipped.
        a.b(command)
        if (g()) {
            return
        }
        b.forEach {
            it.showError(message)
        }
        // a.a only gets the command after every entry of b has received the call.
        a.a(command)
    }

    open inner class HideLoadingCommand : ViewCommand<UserFriendsUpdateView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsUpdateView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        a.b(command)
        if (g()) {
            return
        }
        b.forEach {
            it.hideLoading()
        }
        a.a(command)
    }

    open inner class ShowLoadingCommand : ViewCommand<UserFriendsUpdateView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsUpdateView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        a.b(command)
        if (g()) {
            return
        }
        b.forEach {
            it.showLoading()
        }
        a.a(command)
    }

    open inner class OnFriendRemovedSuccessfullyCommand : ViewCommand<UserFriendsUpdateView>("onFriendRemovedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsUpdateView) {
            view.onFriendRemovedSuccessfully()
        }
    }

    override fun onFriendRemovedSuccessfully() {
        val command = OnFriendRemovedSuccessfullyCommand()
        a.b(command)
        if (g()) {
            return
        }
        b.forEach {
            it.onFriendRemovedSuccessfully()
        }
        a.a(command)
    }

    open inner class OnFriendAddedSuccessfullyCommand : ViewCommand<UserFriendsUpdateView>("onFriendAddedSuccessfully", AddToEndSingleStrategy::class.java) {
        override fun a(view: UserFriendsUpdateView) {
            view.onFriendAddedSuccessfully()
        }
    }

    override fun onFriendAddedSuccessfully() {
        val command = OnFriendAddedSuccessfullyCommand()
        a.b(command)
        if (g()) {
            return
        }
        b.forEach {
            it.onFriendAddedSuccessfully()
        }
        a.a(command)
    }
}
