package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.User

/**
 * Each override wraps the call in a command and hands it to the state before any view is called
 * directly.
 */
class EditViewState : MvpViewState<EditView>(), EditView {

    inner class ShowUserInfoCommand(
            val user: User
    ) : ViewCommand<EditView>("showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.showUserInfo(user)
        }
    }

    override fun showUserInfo(user: User) {
        val command = ShowUserInfoCommand(user)
        a.b(command)
        // When g() is true, attached views are not called here, and the command stays with the
        // state.
        if (g()) {
            return
        }
        // Every currently attached view receives the call directly.
        for (view in b) {
            view.showUserInfo(user)
        }
        a.a(command)
    }

    inner class ShowSuccessResultDialogCommand
        : ViewCommand<EditView>("showSuccessResultDialog", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.showSuccessResultDialog()
        }
    }

    override fun showSuccessResultDialog() {
        val command = ShowSuccessResultDialogCommand()
        a.b(command)
        if (g()) {
            return
        }
        for (view in b) {
            view.showSuccessResultDialog()
        }
        a.a(command)
    }

    inner class ShowErrorResultDialogCommand
        : ViewCommand<EditView>("showErrorResultDialog", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.showErrorResultDialog()
        }
    }

    override fun showErrorResultDialog() {
        val command = ShowErrorResultDialogCommand()
        a.b(command)
        if (g()) {
            return
        }
        for (view in b) {
            view.showErrorResultDialog()
        }
        a.a(command)
    }

    inner class ShowLoadingCommand
        : ViewCommand<EditView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        a.b(command)
        if (g()) {
            return
        }
        for (view in b) {
            view.showLoading()
        }
        a.a(command)
    }

    inner class HideLoadingCommand
        : ViewCommand<EditView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        a.b(command)
        if (g()) {
            return
        }
        for (view in b) {
            view.hideLoading()
        }
        a.a(command)
    }

    inner class ShowErrorCommand(
            val message: String?
    ) : ViewCommand<EditView>("showError", AddToEndSingleStrategy::class.java) {
        override fun a(view: EditView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        a.b(command)
        if (g()) {
            return
        }
        for (view in b) {
            view.showError(message)
        }
        a.a(command)
    }

}
