/*
 * Acts as the registration view's state holder in the Moxy MVP library. The presenter calls these
 * RegisterView methods, and each one wraps its arguments in a ViewCommand, records it in
 * mViewCommands, and then forwards the call to every attached view. The stored commands keep their
 * arguments, so apply can replay the same call on a view attached later. Every command uses
 * AddToEndSingleStrategy, so a newer command of the same kind replaces the older one in the replay
 * queue rather than piling up.
 */
package com.pelratec.experts.forecast.features.account.register

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

/**
 * Implements RegisterView itself, so the presenter can talk to this object as if it were the view.
 */
class `RegisterView$$State` : MvpViewState<RegisterView>(), RegisterView {

    override fun showError(message: String?) {
        ShowErrorCommand(message).run {
            // The command goes to beforeApply before the hasNotView() check, so that step still happens when the
            // early return skips the views.
            this@`RegisterView$$State`.mViewCommands.beforeApply(this)
            if (this@`RegisterView$$State`.hasNotView()) return
            // Every view in mViews is called directly; afterApply runs only after all of them.
            this@`RegisterView$$State`.mViews.forEach { it.showError(message) }
            this@`RegisterView$$State`.mViewCommands.afterApply(this)
        }
    }

    override fun hideLoading() {
        HideLoadingCommand().run {
            this@`RegisterView$$State`.mViewCommands.beforeApply(this)
            if (this@`RegisterView$$State`.hasNotView()) return
            this@`RegisterView$$State`.mViews.forEach { it.hideLoading() }
            this@`RegisterView$$State`.mViewCommands.afterApply(this)
        }
    }

    /**
     * showLoading and hideLoading are different commands, so the queue can hold one of each and
     * replays them in recorded order: show then hide restores a hidden spinner, and a later
     * showLoading moves its entry to the end so the spinner is restored as shown.
     */
    override fun showLoading() {
        ShowLoadingCommand().run {
            this@`RegisterView$$State`.mViewCommands.beforeApply(this)
            if (this@`RegisterView$$State`.hasNotView()) return
            this@`RegisterView$$State`.mViews.forEach { it.showLoading() }
            this@`RegisterView$$State`.mViewCommands.afterApply(this)
        }
    }

    /**
     * errorMessage may be null; it is passed unchanged both to the live views and into the stored
     * command.
     */
    override fun showErrorDialog(errorMessage: String?) {
        ShowErrorDialogCommand(errorMessage).run {
            this@`RegisterView$$State`.mViewCommands.beforeApply(this)
            if (this@`RegisterView$$State`.hasNotView()) return
            this@`RegisterView$$State`.mViews.forEach { it.showErrorDialog(errorMessage) }
            this@`RegisterView$$State`.mViewCommands.afterApply(this)
        }
    }

    override fun showSuccessRegistrationDialog() {
        ShowSuccessRegistrationDialogCommand().run {
            this@`RegisterView$$State`.mViewCommands.beforeApply(this)
            if (this@`RegisterView$$State`.hasNotView()) return
            this@`RegisterView$$State`.mViews.forEach { it.showSuccessRegistrationDialog() }
            this@`RegisterView$$State`.mViewCommands.afterApply(this)
        }
    }

    inner class ShowErrorCommand(
            @JvmField val message: String?) :
            ViewCommand<RegisterView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showError(message)
        }
    }

    inner class HideLoadingCommand : ViewCommand<RegisterView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.hideLoading()
        }
    }

    inner class ShowLoadingCommand :
            ViewCommand<RegisterView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showLoading()
        }
    }

    inner class ShowErrorDialogCommand(
        @JvmField val message: String?) :
        ViewCommand<RegisterView>("showErrorDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showErrorDialog(message)
        }
    }

    inner class ShowSuccessRegistrationDialogCommand :
            ViewCommand<RegisterView>("showSuccessRegistrationDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegisterView) {
            view.showSuccessRegistrationDialog()
        }
    }
}
