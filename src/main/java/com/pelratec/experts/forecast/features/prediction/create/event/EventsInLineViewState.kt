/*
 * Records each call the presenter makes on EventsInLineView as a command and forwards it to every
 * attached view. A view that attaches later, such as after recreation, can then be brought up to
 * date by replaying the stored commands. Every view method has a matching inner ViewCommand
 * subclass whose apply repeats the call on one view. All commands use AddToEndSingleStrategy,
 * which keeps only the latest command of each kind, at the end of the queue.
 */
package com.pelratec.experts.forecast.features.prediction.create.event

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

class EventsInLineViewState: MvpViewState<EventsInLineView>(), EventsInLineView {

    /**
     * Keeps the argument so a replay passes the same message.
     */
    inner class ShowErrorCommand(val message: String?) :
        ViewCommand<EventsInLineView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.showError(message)
        }
    }


    inner class HideLoadingCommand :
        ViewCommand<EventsInLineView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.hideLoading()
        }
    }


    inner class ShowLoadingCommand :
        ViewCommand<EventsInLineView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.showLoading()
        }
    }


    inner class GoToBetSelectionCommand :
        ViewCommand<EventsInLineView>("goToBetSelection", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.goToBetSelection()
        }
    }


    inner class ShowEmptyResultDialogCommand :
        ViewCommand<EventsInLineView>("showEmptyResultDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.showEmptyResultDialog()
        }
    }


    /**
     * Holds the list reference it was given, so a replay shows the list the call was made with.
     */
    inner class ShowEventsInLineCommand(val events: List<ViewType>) :
        ViewCommand<EventsInLineView>("showEventsInLine", AddToEndSingleStrategy::class.java) {
        override fun apply(v: EventsInLineView) {
            v.showEventsInLine(events)
        }
    }


    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        // The command is queued before the view check, so it is kept even while no view is
        // attached.
        mViewCommands.beforeApply(command)
        // With no view attached, nothing is forwarded and afterApply is skipped.
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(message)
        }
        // Lets the strategy act on the queue once every attached view has run the call.
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }


    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * Navigation is queued like the other calls, so under AddToEndSingleStrategy a view that
     * attaches later receives goToBetSelection again on replay.
     */
    override fun goToBetSelection() {
        val command = GoToBetSelectionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.goToBetSelection()
        }
        mViewCommands.afterApply(command)
    }


    override fun showEmptyResultDialog() {
        val command = ShowEmptyResultDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEmptyResultDialog()
        }
        mViewCommands.afterApply(command)
    }


    override fun showEventsInLine(events: List<ViewType>) {
        val command = ShowEventsInLineCommand(events)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEventsInLine(events)
        }
        mViewCommands.afterApply(command)
    }

}
