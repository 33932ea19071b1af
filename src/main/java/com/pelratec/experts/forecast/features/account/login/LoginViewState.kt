/*
 * Records each LoginView call as a command in the Moxy view-state queue and forwards it to every
 * attached view, so a view that attaches later can replay the queued commands. Each method builds
 * its command and passes it to mViewCommands.beforeApply. Only when views are attached does it
 * then call the same method on all of them and finish with afterApply. The inner command classes
 * hold the call's arguments. Through AddToEndSingleStrategy, an earlier queued command of the same
 * class is dropped, and the new one goes to the end of the queue.
 */
package com.pelratec.experts.forecast.features.account.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `LoginView$$State`: MvpViewState<LoginView>(), LoginView{

    /************* BaseView  */

    override fun showError(errorMessage: String?) {

        val command = ShowErrorCommand(errorMessage)
        // beforeApply runs even when no view is attached, so the call is queued and replayed on
        // the next attach instead of being lost.
        mViewCommands.beforeApply(command)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.showError(errorMessage)
        }
        // Reached only after the attached views ran the call; the early return skips it when none
        // is attached, leaving the command only in the queue.
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val cmd = HideLoadingCommand()
        mViewCommands.beforeApply(cmd)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.hideLoading()
        }

        mViewCommands.afterApply(cmd)
    }

    /************* LoginView  */

    override fun showUnableToAuthorizeDialog(msg: String?) {

        val command = ShowUnableToAuthorizeDialogCommand(msg)
        mViewCommands.beforeApply(command)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.showUnableToAuthorizeDialog(msg)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {

        val cmd = ShowLoadingCommand()
        mViewCommands.beforeApply(cmd)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.showLoading()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showErrorResultDialog(errorMessage: String?) {

        val command = ShowErrorResultDialogCommand(errorMessage)
        mViewCommands.beforeApply(command)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.showErrorResultDialog(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    override fun onSuccessfulLogin() {

        val cmd = OnSuccessfulLoginCommand()
        mViewCommands.beforeApply(cmd)

        if(hasNotView()){
            return
        }

        mViews.forEach {
            it.onSuccessfulLogin()
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * The message is captured so that a replay passes the same text, null included.
     */
    inner class ShowErrorCommand(val message: String?):
            ViewCommand<LoginView>("showError", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.showError(message)
        }
    }

    inner class HideLoadingCommand:
            ViewCommand<LoginView>("hideLoading", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.hideLoading()
        }
    }

    /**
     * Show and hide loading are different command classes, so both can stay queued. After
     * showLoading, hideLoading, showLoading, the first showLoading is dropped and the queue is
     * hide then show, so a reattached view ends up loading.
     */
    inner class ShowLoadingCommand:
            ViewCommand<LoginView>("showLoading", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.showLoading()
        }
    }

    inner class ShowUnableToAuthorizeDialogCommand(val message: String?):
            ViewCommand<LoginView>("showUnableToAuthorizeDialog", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.showUnableToAuthorizeDialog(message)
        }
    }

    inner class OnSuccessfulLoginCommand:
        ViewCommand<LoginView>("onSuccessfulLogin", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.onSuccessfulLogin()
        }
    }

    inner class ShowErrorResultDialogCommand(val message: String?):
        ViewCommand<LoginView>("showErrorResultDialog", AddToEndSingleStrategy::class.java){

        override fun apply(view: LoginView) {
            view.showErrorResultDialog(message)
        }
    }
}
