/*
 * Sits between the presenter and any attached EditView. Each method wraps its call in a command
 * and lets the command queue record it under AddToEndSingleStrategy. It then forwards the call to
 * every attached view and marks the command applied. Commands recorded while no view is attached
 * are replayed later through each command's apply method. Every EditView method, and each
 * inherited loading and error call, follows this same pattern.
 */
package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.User

class EditViewState : MvpViewState<EditView>(), EditView {

    /**
     * Captures the user, so the same call can be replayed to a view that attaches after it was
     * issued.
     */
    inner class ShowUserInfoCommand(
            val user: User
    ) : ViewCommand<EditView>("showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.showUserInfo(user)
        }
    }

    override fun showUserInfo(user: User) {
        val command = ShowUserInfoCommand(user)
        // Under AddToEndSingleStrategy, beforeApply drops any earlier command with the same tag
        // and appends this one, so only the newest user is kept.
        mViewCommands.beforeApply(command)
        // When hasNotView() is true, attached views are not called here, and the command stays with the
        // state.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showUserInfo(user)
        }
        // afterApply runs only after attached views have received the call. The early return above
        // skips it.
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessResultDialogCommand
        : ViewCommand<EditView>("showSuccessResultDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.showSuccessResultDialog()
        }
    }

    override fun showSuccessResultDialog() {
        val command = ShowSuccessResultDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessResultDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorResultDialogCommand
        : ViewCommand<EditView>("showErrorResultDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.showErrorResultDialog()
        }
    }

    override fun showErrorResultDialog() {
        val command = ShowErrorResultDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorResultDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand
        : ViewCommand<EditView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.showLoading()
        }
    }

    /**
     * Each loading command is moved to the queue end when issued. The one issued last is therefore
     * replayed last, and a reattached view ends in the latest loading state.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    inner class HideLoadingCommand
        : ViewCommand<EditView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The message may be null. It is passed unchanged both to apply and to every attached view.
     */
    inner class ShowErrorCommand(
            val message: String?
    ) : ViewCommand<EditView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

}
