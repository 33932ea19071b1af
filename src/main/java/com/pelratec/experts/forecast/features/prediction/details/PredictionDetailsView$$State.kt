package com.pelratec.experts.forecast.features.prediction.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Prediction

// Records each view call as a command and forwards it to every attached view.
class `PredictionDetailsView$$State`: MvpViewState<PredictionDetailsView>(), PredictionDetailsView {
    /**
     * Every method here follows the same order: record the command, return early if g() holds,
     * send it to each attached view, then call a.a with the command.
     */
    override fun showError(message: String) {

        val command = ShowErrorCommand(message)
        // The command is recorded before the early return, so a view that attaches later still
        // receives it.
        a.b(command)
        if (g()) {
            return
        }

        for (view in b) {
            view.showError(message)
        }

        // Runs only after every current view has had the call.
        a.a(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command with a given name, so a reattached view
     * sees just the latest error.
     */
    inner class ShowErrorCommand(@JvmField val message: String) :
        ViewCommand<PredictionDetailsView>("showError", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.showError(this.message)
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

    inner class HideLoadingCommand :
        ViewCommand<PredictionDetailsView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.hideLoading()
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

    /**
     * With AddToEndSingleStrategy, showLoading and hideLoading have different names, so each keeps
     * its own latest entry and both can be replayed.
     */
    inner class ShowLoadingCommand :
        ViewCommand<PredictionDetailsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.showLoading()
        }
    }

    override fun openAuthorProfileScreen(userId: Long) {

        val command = OpenAuthorProfileScreenCommand(userId)
        a.b(command)
        if (g()) {
            return
        }

        for (view in b) {
            view.openAuthorProfileScreen(userId)
        }

        a.a(command)
    }

    /**
     * Only the latest navigation request is kept, so a reattached view may open the profile screen
     * again.
     */
    inner class OpenAuthorProfileScreenCommand(@JvmField val userId: Long) :
        ViewCommand<PredictionDetailsView>("openAuthorProfileScreen", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.openAuthorProfileScreen(this.userId)
        }
    }

    override fun showComplaintAcceptedMsg() {

        val command = ShowComplaintAcceptedMsgCommand()
        a.b(command)
        if (g()) {
            return
        }

        for (view in b) {
            view.showComplaintAcceptedMsg()
        }

        a.a(command)
    }

    inner class ShowComplaintAcceptedMsgCommand :
        ViewCommand<PredictionDetailsView>("showComplaintAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.showComplaintAcceptedMsg()
        }
    }

    override fun showComplaintNotAcceptedMsg() {

        val command = ShowComplaintNotAcceptedMsgCommand()
        a.b(command)
        if (g()) {
            return
        }

        for (view in b) {
            view.showComplaintNotAcceptedMsg()
        }

        a.a(command)
    }

    inner class ShowComplaintNotAcceptedMsgCommand :
        ViewCommand<PredictionDetailsView>("showComplaintNotAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.showComplaintNotAcceptedMsg()
        }
    }

    override fun showPredictionDetails(prediction: Prediction) {

        val command = ShowPredictionDetailsCommand(prediction)
        a.b(command)
        if (g()) {
            return
        }

        for (view in b) {
            view.showPredictionDetails(prediction)
        }

        a.a(command)
    }

    /**
     * Keeps a reference to the prediction, so a replay shows the object as it was when recorded.
     */
    inner class ShowPredictionDetailsCommand(@JvmField val prediction: Prediction) :
        ViewCommand<PredictionDetailsView>("showPredictionDetails", AddToEndSingleStrategy::class.java) {

        override fun a(mvpView: PredictionDetailsView) {
            mvpView.showPredictionDetails(this.prediction)
        }
    }

}
