/*
 * Stands in for UserSalesView between a presenter and its views: each call is recorded as a
 * command and then forwarded to every attached view. A view that attaches later gets the queued
 * commands replayed, so it sees the latest state. Every method follows the same order: build the
 * command, queue it with mViewCommands.beforeApply, return early if no view is attached, call each
 * view in mViews, then call afterApply. All six commands use Moxy's AddToEndSingleStrategy, which
 * removes an earlier command of the same kind and appends the new one, so the queue holds at most
 * one command per method.
 */
package com.pelratec.experts.forecast.features.user.sales

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.UserSaleItem

class UserSalesViewState : MvpViewState<UserSalesView>(), UserSalesView {

    /**
     * Keeps the possibly null message so that a replay shows the same text as the live call.
     */
    inner class ShowErrorCommand(val errorMessage: String?) :
        ViewCommand<UserSalesView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.showError(errorMessage)
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<UserSalesView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.hideLoading()
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<UserSalesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.showLoading()
        }
    }

    inner class ShowEmptyViewCommand :
        ViewCommand<UserSalesView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.showEmptyView()
        }
    }

    inner class HideEmptyViewCommand :
        ViewCommand<UserSalesView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.hideEmptyView()
        }
    }

    /**
     * Holds the list reference passed to showSales, and a replay hands that same reference back to
     * the view.
     */
    inner class ShowSalesCommand(val sales: List<UserSaleItem>) :
        ViewCommand<UserSalesView>("showSales", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserSalesView) {
            view.showSales(sales)
        }
    }


    override fun showError(errorMessage: String?) {
        val command = ShowErrorCommand(errorMessage)
        // Queued before the no-view check, so a call made while no view is attached is still
        // replayed once one attaches.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.showError(errorMessage)
        }

        // Reached only when at least one view was attached, because the early return above skips
        // it.
        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.hideLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.showEmptyView()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.hideEmptyView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSales(data: List<UserSaleItem>) {
        val command = ShowSalesCommand(data)
        mViewCommands.beforeApply(command)
        // With no view attached, the list is still queued; for example, a later attach replays
        // only the newest showSales, because the strategy drops older ones.
        if (hasNotView()) return

        for (view: UserSalesView in mViews) {
            view.showSales(data)
        }

        mViewCommands.afterApply(command)
    }


}
