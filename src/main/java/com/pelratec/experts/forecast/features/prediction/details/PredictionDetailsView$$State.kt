/*
 * Wraps each PredictionDetailsView call in its own ViewCommand subclass, hands it to
 * mViewCommands, and then forwards the call to the views in mViews. Every command uses
 * AddToEndSingleStrategy. That strategy drops an earlier command of the same type and appends the
 * new one, so the history holds at most one command per type, in order of last call. Views that
 * attach later are brought up to date by replaying that history.
 */
package com.pelratec.experts.forecast.features.prediction.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Prediction

// Records each view call as a command and forwards it to every attached view.
class `PredictionDetailsView$$State`: MvpViewState<PredictionDetailsView>(), PredictionDetailsView {
    /**
     * Every method here follows the same order: record the command, return early if hasNotView() holds,
     * send it to each attached view, then call mViewCommands.afterApply with the command.
     */
    override fun showError(message: String?) {

        // The command keeps the argument so a later replay passes the same message.
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        // When no view is attached the command is only recorded; it reaches a view once one
        // attaches and the history is replayed.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(message)
        }

        // This runs only when at least one view received the call, because the early return skips
        // it.
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(@JvmField val message: String?) :
        ViewCommand<PredictionDetailsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.showError(this.message)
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

    inner class HideLoadingCommand :
        ViewCommand<PredictionDetailsView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.hideLoading()
        }
    }

    /**
     * Show and hide are separate command types, so both can stay in history. For example,
     * showLoading then hideLoading gives [ShowLoading, HideLoading], and replay ends hidden. A
     * further showLoading gives [HideLoading, ShowLoading], and replay ends showing.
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

    inner class ShowLoadingCommand :
        ViewCommand<PredictionDetailsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.showLoading()
        }
    }

    /**
     * Navigation is recorded like any other command, so a view that attaches later receives
     * openAuthorProfileScreen again during replay.
     */
    override fun openAuthorProfileScreen(userId: Long) {

        val command = OpenAuthorProfileScreenCommand(userId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openAuthorProfileScreen(userId)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenAuthorProfileScreenCommand(@JvmField val userId: Long) :
        ViewCommand<PredictionDetailsView>("openAuthorProfileScreen", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.openAuthorProfileScreen(this.userId)
        }
    }

    override fun showComplaintAcceptedMsg() {

        val command = ShowComplaintAcceptedMsgCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showComplaintAcceptedMsg()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowComplaintAcceptedMsgCommand :
        ViewCommand<PredictionDetailsView>("showComplaintAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.showComplaintAcceptedMsg()
        }
    }

    /**
     * Accepted and not-accepted are separate types, so both messages can remain in history and
     * replay in the order they were last sent.
     */
    override fun showComplaintNotAcceptedMsg() {

        val command = ShowComplaintNotAcceptedMsgCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showComplaintNotAcceptedMsg()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowComplaintNotAcceptedMsgCommand :
        ViewCommand<PredictionDetailsView>("showComplaintNotAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.showComplaintNotAcceptedMsg()
        }
    }

    /**
     * A newer call replaces the earlier command, so replay shows only the latest prediction, by
     * the reference passed in.
     */
    override fun showPredictionDetails(prediction: Prediction) {

        val command = ShowPredictionDetailsCommand(prediction)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPredictionDetails(prediction)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowPredictionDetailsCommand(@JvmField val prediction: Prediction) :
        ViewCommand<PredictionDetailsView>("showPredictionDetails", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PredictionDetailsView) {
            mvpView.showPredictionDetails(this.prediction)
        }
    }

}
