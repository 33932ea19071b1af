/*
 * Moxy view state for the story screen that records each view call as a command and forwards it to
 * the attached views. Every override wraps its arguments in a matching inner command, named after
 * the method and using AddToEndSingleStrategy, so the queue keeps only the newest command for each
 * method name. Commands queued while no view is attached are replayed when one attaches.
 */
package com.pelratec.experts.forecast.features.home.stories

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.StoryData

class StoryViewState : MvpViewState<StoryView>(), StoryView {

    /**
     * Holds the list reference it was created with and passes it to the view on replay.
     */
    inner class ShowStoryListCommand(val stories: List<StoryData>): ViewCommand<StoryView>("showStoryList", AddToEndSingleStrategy::class.java){
        override fun apply(view: StoryView) {
            view.showStoryList(stories)
        }
    }

    inner class ShowLoadingCommand() : ViewCommand<StoryView>("showLoading", AddToEndSingleStrategy::class.java){
        override fun apply(view: StoryView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand() : ViewCommand<StoryView>("hideLoading", AddToEndSingleStrategy::class.java){
        override fun apply(view: StoryView) {
            view.hideLoading()
        }
    }

    /**
     * message may be null and is passed through unchanged.
     */
    inner class ShowErrorCommand(val message: String?) : ViewCommand<StoryView>("showError", AddToEndSingleStrategy::class.java){
        override fun apply(view: StoryView) {
            view.showError(message)
        }
    }

    /**
     * All four overrides use the same order: mViewCommands.beforeApply with the command, return when hasNotView(),
     * forward to each of mViews, then afterApply. New methods should follow it.
     */
    override fun showError(message: String?) {
        val cmd = ShowErrorCommand(message)
        // Queuing happens before the view check, so an error raised while no view is attached
        // still reaches the next view.
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        mViews.forEach {
            it.showError(message)
        }
        mViewCommands.afterApply(cmd)
    }

    override fun hideLoading() {
        val cmd = HideLoadingCommand()
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        mViews.forEach {
            it.hideLoading()
        }
        mViewCommands.afterApply(cmd)
    }

    override fun showStoryList(stories: List<StoryData>) {
        val cmd = ShowStoryListCommand(stories)
        mViewCommands.beforeApply(cmd)
        // The early return skips afterApply and leaves the command queued for replay.
        if (hasNotView()) return
        mViews.forEach {
            it.showStoryList(stories)
        }
        mViewCommands.afterApply(cmd)
    }

    override fun showLoading() {
        val cmd = ShowLoadingCommand()
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        mViews.forEach {
            it.showLoading()
        }
        mViewCommands.afterApply(cmd)
    }


}
