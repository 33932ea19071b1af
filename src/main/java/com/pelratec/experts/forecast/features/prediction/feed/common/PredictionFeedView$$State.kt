package com.pelratec.experts.forecast.features.prediction.feed.common

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.pelratec.experts.forecast.model.Prediction

/**
 * This view state wraps every view call in a command object. Every command uses
 * SingleStateStrategy, which in Moxy clears earlier queued commands when a new one is added. The
 * latest call of any kind therefore replaces the whole saved state.
 */
class `PredictionFeedView$$State`: MvpViewState<PredictionFeedView>(), PredictionFeedView {

    override fun showNewPredictions(predictions: List<Prediction>) {

        // The same steps repeat in every method here. The command is passed to a.b first. If g()
        // is true the method stops, so the views in b are not called and a.a is not reached.
        // Otherwise each view receives the call and the command is then passed to a.a.
        val showNewPredictionsCommand = ShowNewPredictionsCommand(predictions)

        a.b(showNewPredictionsCommand)

        if(g()) return

        b.run { forEach { it.showNewPredictions(predictions) } }

        a.a(showNewPredictionsCommand)
    }

    override fun showOldPredictions(predictions: List<Prediction>, isInfiniteList: Boolean) {

        // Both the list and the isInfiniteList flag are kept in the command, so a later replay
        // appends the same items with the same flag.
        val showOldPredictionsCommand = ShowOldPredictionsCommand(predictions, isInfiniteList)

        a.b(showOldPredictionsCommand)

        if(g()) return

        b.run { forEach { it.showOldPredictions(predictions, isInfiniteList) } }

        a.a(showOldPredictionsCommand)
    }

    override fun removeLoader() {

        val removeLoaderCommand = RemoveLoaderCommand()

        a.b(removeLoaderCommand)

        if(g()) return

        b.run { forEach { it.removeLoader() } }

        a.a(removeLoaderCommand)
    }

    override fun showEmptyView() {

        val showEmptyViewCommand = ShowEmptyViewCommand()

        a.b(showEmptyViewCommand)

        if(g()) return

        b.run { forEach { it.showEmptyView() } }

        a.a(showEmptyViewCommand)
    }

    override fun openPredictionDetailsScreen(predictionId: Long, eventId: Long) {

        // Both ids are captured at call time, so a replay opens the same prediction and event.
        val openPredictionDetailsScreenCommand = OpenPredictionDetailsScreenCommand(predictionId, eventId)

        a.b(openPredictionDetailsScreenCommand)

        if(g()) return

        b.run { forEach { it.openPredictionDetailsScreen(predictionId, eventId) } }

        a.a(openPredictionDetailsScreenCommand)
    }

    override fun showItemCount(count: Int) {

        val showItemCountCommand = ShowItemCountCommand(count)

        a.b(showItemCountCommand)

        if(g()) return

        b.run { forEach { it.showItemCount(count) } }

        a.a(showItemCountCommand)
    }

    override fun showAddPredictionBtn() {

        val showAddPredictionBtnCommand = ShowAddPredictionBtnCommand()

        a.b(showAddPredictionBtnCommand)

        if(g()) return

        b.run { forEach { it.showAddPredictionBtn() } }

        a.a(showAddPredictionBtnCommand)
    }

    override fun showLoading() {

        val showLoadingCommand = ShowLoadingCommand()

        a.b(showLoadingCommand)

        if(g()) return

        b.run { forEach { it.showLoading() } }

        a.a(showLoadingCommand)
    }

    override fun hideLoading() {

        val hideLoadingCommand = HideLoadingCommand()

        a.b(hideLoadingCommand)

        if(g()) return

        b.run { forEach { it.hideLoading() } }

        a.a(hideLoadingCommand)
    }

    override fun showError(errorMessage: String?) {

        // The message is kept in the command even when null, so a replay passes null through
        // unchanged.
        val showErrorCommand = ShowErrorCommand(errorMessage)

        a.b(showErrorCommand)

        if(g()) return

        b.run { forEach { it.showError(errorMessage) } }

        a.a(showErrorCommand)
    }

    /**
     * The command's name matches the view method it calls, and its a() forwards the captured ids
     * to that method.
     */
    inner class OpenPredictionDetailsScreenCommand(val predictionId: Long, val eventId: Long): ViewCommand<PredictionFeedView>("openPredictionDetailsScreen", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) {
            view.openPredictionDetailsScreen(predictionId, eventId)
        }
    }

    inner class ShowNewPredictionsCommand(val predictions: List<Prediction>): ViewCommand<PredictionFeedView>("showNewPredictions", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showNewPredictions(predictions)
    }

    inner class ShowOldPredictionsCommand(val predictions: List<Prediction>,  val isInfiniteList: Boolean): ViewCommand<PredictionFeedView>("showOldPredictions", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showOldPredictions(predictions, isInfiniteList)
    }

    inner class ShowErrorCommand(val message: String?): ViewCommand<PredictionFeedView>("showError", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showError(message)
    }

    inner class HideLoadingCommand: ViewCommand<PredictionFeedView>("hideLoading", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.hideLoading()
    }

    inner class ShowLoadingCommand: ViewCommand<PredictionFeedView>("showLoading", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showLoading()
    }

    inner class ShowAddPredictionBtnCommand: ViewCommand<PredictionFeedView>("showAddPredictionBtn", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showAddPredictionBtn()
    }

    inner class RemoveLoaderCommand: ViewCommand<PredictionFeedView>("removeLoader", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.removeLoader()
    }

    /**
     * The count is fixed when the command is created, so a replay shows that value, not a
     * recomputed one.
     */
    inner class ShowItemCountCommand(val count: Int): ViewCommand<PredictionFeedView>("showItemCount", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showItemCount(count)
    }

    inner class ShowEmptyViewCommand: ViewCommand<PredictionFeedView>("showEmptyView", SingleStateStrategy::class.java) {
        override fun a(view: PredictionFeedView) = view.showEmptyView()
    }
}
