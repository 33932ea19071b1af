/*
 * Stands between the presenter and its views: each PredictionFeedView method becomes a command
 * that is recorded in mViewCommands and then applied to every attached view. Each command class
 * captures the method's arguments and, in apply, calls the same method on a view, so stored
 * commands can be run again later. Every command uses SingleStateStrategy, under which recording
 * one command replaces everything stored before it, so a view that attaches later receives only
 * the latest call.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.pelratec.experts.forecast.model.Prediction

class `PredictionFeedView$$State`: MvpViewState<PredictionFeedView>(), PredictionFeedView {

    override fun showNewPredictions(predictions: List<Prediction>) {

        // The same steps repeat in every method here. The command is passed to mViewCommands.beforeApply first. If hasNotView()
        // is true the method stops, so the views in mViews are not called and afterApply is not reached.
        // Otherwise each view receives the call and the command is then passed to mViewCommands.afterApply.
        val showNewPredictionsCommand = ShowNewPredictionsCommand(predictions)

        mViewCommands.beforeApply(showNewPredictionsCommand)

        // With no view attached the command is still held in mViewCommands from beforeApply, so it
        // is applied once a view attaches.
        if(hasNotView()) return

        mViews.run { forEach { it.showNewPredictions(predictions) } }

        mViewCommands.afterApply(showNewPredictionsCommand)
    }

    override fun showOldPredictions(predictions: List<Prediction>, isInfiniteList: Boolean) {

        val showOldPredictionsCommand = ShowOldPredictionsCommand(predictions, isInfiniteList)

        mViewCommands.beforeApply(showOldPredictionsCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showOldPredictions(predictions, isInfiniteList) } }

        mViewCommands.afterApply(showOldPredictionsCommand)
    }

    override fun removeLoader() {

        val removeLoaderCommand = RemoveLoaderCommand()

        mViewCommands.beforeApply(removeLoaderCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.removeLoader() } }

        mViewCommands.afterApply(removeLoaderCommand)
    }

    override fun showEmptyView() {

        val showEmptyViewCommand = ShowEmptyViewCommand()

        mViewCommands.beforeApply(showEmptyViewCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showEmptyView() } }

        mViewCommands.afterApply(showEmptyViewCommand)
    }

    /**
     * Navigation is recorded like the other calls, so a view attached afterwards is sent this
     * command again unless a newer command has replaced it.
     */
    override fun openPredictionDetailsScreen(predictionId: Long, eventId: Long) {

        val openPredictionDetailsScreenCommand = OpenPredictionDetailsScreenCommand(predictionId, eventId)

        mViewCommands.beforeApply(openPredictionDetailsScreenCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.openPredictionDetailsScreen(predictionId, eventId) } }

        mViewCommands.afterApply(openPredictionDetailsScreenCommand)
    }

    /**
     * PredictionFeedView gives this and showAddPredictionBtn empty default bodies, so views that
     * do not override them ignore the call, yet recording it still replaces the stored command.
     */
    override fun showItemCount(count: Int) {

        val showItemCountCommand = ShowItemCountCommand(count)

        mViewCommands.beforeApply(showItemCountCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showItemCount(count) } }

        mViewCommands.afterApply(showItemCountCommand)
    }

    override fun showAddPredictionBtn() {

        val showAddPredictionBtnCommand = ShowAddPredictionBtnCommand()

        mViewCommands.beforeApply(showAddPredictionBtnCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showAddPredictionBtn() } }

        mViewCommands.afterApply(showAddPredictionBtnCommand)
    }

    override fun showLoading() {

        val showLoadingCommand = ShowLoadingCommand()

        mViewCommands.beforeApply(showLoadingCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showLoading() } }

        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun hideLoading() {

        val hideLoadingCommand = HideLoadingCommand()

        mViewCommands.beforeApply(hideLoadingCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.hideLoading() } }

        mViewCommands.afterApply(hideLoadingCommand)
    }

    /**
     * The message, possibly null, is kept in the command and passed unchanged to each view.
     */
    override fun showError(errorMessage: String?) {

        val showErrorCommand = ShowErrorCommand(errorMessage)

        mViewCommands.beforeApply(showErrorCommand)

        if(hasNotView()) return

        mViews.run { forEach { it.showError(errorMessage) } }

        mViewCommands.afterApply(showErrorCommand)
    }

    /**
     * The command's name matches the view method it calls, and its apply() forwards the captured ids
     * to that method.
     */
    inner class OpenPredictionDetailsScreenCommand(val predictionId: Long, val eventId: Long): ViewCommand<PredictionFeedView>("openPredictionDetailsScreen", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) {
            view.openPredictionDetailsScreen(predictionId, eventId)
        }
    }

    /**
     * Keeps the list it was given and hands that same list to the view whenever apply runs.
     */
    inner class ShowNewPredictionsCommand(val predictions: List<Prediction>): ViewCommand<PredictionFeedView>("showNewPredictions", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showNewPredictions(predictions)
    }

    /**
     * Both arguments are captured, so a replay appends with the same isInfiniteList flag.
     */
    inner class ShowOldPredictionsCommand(val predictions: List<Prediction>,  val isInfiniteList: Boolean): ViewCommand<PredictionFeedView>("showOldPredictions", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showOldPredictions(predictions, isInfiniteList)
    }

    inner class ShowErrorCommand(val message: String?): ViewCommand<PredictionFeedView>("showError", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showError(message)
    }

    /**
     * Showing and hiding loading are separate commands; since each replaces the other in the
     * queue, a replayed view gets whichever came last.
     */
    inner class HideLoadingCommand: ViewCommand<PredictionFeedView>("hideLoading", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.hideLoading()
    }

    inner class ShowLoadingCommand: ViewCommand<PredictionFeedView>("showLoading", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showLoading()
    }

    inner class ShowAddPredictionBtnCommand: ViewCommand<PredictionFeedView>("showAddPredictionBtn", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showAddPredictionBtn()
    }

    inner class RemoveLoaderCommand: ViewCommand<PredictionFeedView>("removeLoader", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.removeLoader()
    }

    /**
     * The count is fixed when the command is created, so a replay shows the value from the
     * original call.
     */
    inner class ShowItemCountCommand(val count: Int): ViewCommand<PredictionFeedView>("showItemCount", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showItemCount(count)
    }

    inner class ShowEmptyViewCommand: ViewCommand<PredictionFeedView>("showEmptyView", SingleStateStrategy::class.java) {
        override fun apply(view: PredictionFeedView) = view.showEmptyView()
    }
}
