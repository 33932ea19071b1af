/*
 * Sits between presenter and views: each call becomes a command that is recorded, then forwarded
 * to every attached view. Commands use AddToEndSingleStrategy, so only the latest command of each
 * kind is kept and replayed to a view that attaches later. beforeApply runs before the view check,
 * so a call is recorded even when no view is attached.
 */
package com.pelratec.experts.forecast.features.event.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Event

class `EventDetailsView$$State` : MvpViewState<EventDetailsView>(), EventDetailsView {

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        // With no view attached the command stays recorded for replay, but afterApply is skipped.
        if (hasNotView()) return

        for (view in mViews) {
            view.showError(message)
        }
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

    override fun showFullEventDetails(event: Event) {
        val command = ShowFullEventDetailsCommand(event)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showFullEventDetails(event)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the event so the same data can be re-applied to a view that attaches after loading
     * finished.
     */
    inner class ShowFullEventDetailsCommand(@JvmField val event: Event) : ViewCommand<EventDetailsView>("showFullEventDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EventDetailsView) {
            view.showFullEventDetails(event)
        }
    }

    inner class HideLoadingCommand : ViewCommand<EventDetailsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EventDetailsView) {
            view.hideLoading()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<EventDetailsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EventDetailsView) {
            view.showLoading()
        }
    }

    /**
     * The message may be null and is passed on as-is.
     */
    inner class ShowErrorCommand(@JvmField val message: String?) : ViewCommand<EventDetailsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EventDetailsView) {
            view.showError(message)
        }
    }
}
