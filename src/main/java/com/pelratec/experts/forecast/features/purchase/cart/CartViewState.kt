/*
 * Acts as the Moxy view state for the cart screen. Each CartView call is wrapped in a command
 * object, recorded in the command queue, and then forwarded to every attached view. Recording
 * happens before the attachment check, so calls made while no view is attached are kept and
 * replayed when a view attaches. Every command uses AddToEndSingleStrategy, so the queue holds at
 * most one instance of each command class: the most recent one, in call order. The inner command
 * classes carry the call arguments needed for that replay.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.UserBonus

class CartViewState : MvpViewState<CartView>(), CartView {

    override fun showCartContent(cart: Subscription) {
        val command = ShowCartContentCommand(cart)
        // Queues first; AddToEndSingleStrategy drops any earlier ShowCartContentCommand, so only
        // this cart would be replayed.
        mViewCommands.beforeApply(command)
        // With no view attached the call ends here, leaving the command queued for the next view
        // that attaches.
        if (hasNotView()) {
            return
        }
        // Attached views get the call directly rather than through the command's apply.
        for (view in mViews) {
            view.showCartContent(cart)
        }
        // afterApply runs only once the call has reached live views.
        mViewCommands.afterApply(command)
    }

    /**
     * A later error replaces an earlier queued one, so a reattached view sees only the last
     * message, which may be null.
     */
    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Null items are queued and forwarded unchanged; no default list is applied here.
     */
    override fun showUserRates(items: List<PurchasesItem>?) {
        val command = ShowUserRatesCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showUserRates(items)
        }
        mViewCommands.afterApply(command)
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

    /**
     * Only the newest subtotal stays queued, because earlier UpdateSubTotalInfoCommand entries are
     * dropped.
     */
    override fun updateSubTotalInfo(cart: Subscription) {
        val command = UpdateSubTotalInfoCommand(cart)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateSubTotalInfo(cart)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide loading are separate command classes, so both can stay queued. After show,
     * hide, show, the first show is dropped and the queue holds hide then show, so a reattached
     * view replays into the loading state.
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

    override fun showUserBonusCard(bonus: UserBonus?) {
        val command = ShowUserBonusCardCommand(bonus)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showUserBonusCard(bonus)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds this same list reference, so a replay sees the list as it is at replay
     * time. Only the last removal survives: removing position 2 and then position 0 leaves just
     * the position-0 command queued.
     */
    override fun removeItemFromCart(position: Int, cart: MutableList<Subscription>?) {
        val command = RemoveItemFromCartCommand(position, cart)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            // Passed by name because CartView calls this parameter items.
            view.removeItemFromCart(position, items = cart)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide empty view are distinct classes, so whichever was called last is replayed last
     * and decides the final state.
     */
    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun updateViewWithPromoCodeInfo(cart: Subscription) {
        val command = UpdateViewWithPromoCodeInfoCommand(cart)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateViewWithPromoCodeInfo(cart)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * On replay, apply calls the matching CartView method on the attaching view with the stored
     * arguments; the string is the command's tag.
     */
    inner class ShowCartContentCommand(val cart: Subscription)
        : ViewCommand<CartView>("showCartContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showCartContent(cart)
        }
    }
    inner class ShowErrorCommand(val message: String?)
        : ViewCommand<CartView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showError(message)
        }
    }
    inner class ShowUserRatesCommand(val items: List<PurchasesItem>?)
        : ViewCommand<CartView>("showUserRates", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showUserRates(items)
        }
    }
    inner class HideLoadingCommand
        : ViewCommand<CartView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.hideLoading()
        }
    }
    inner class UpdateSubTotalInfoCommand(val cart: Subscription)
        : ViewCommand<CartView>("updateSubTotalInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.updateSubTotalInfo(cart)
        }
    }
    inner class ShowLoadingCommand
        : ViewCommand<CartView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showLoading()
        }
    }
    inner class ShowUserBonusCardCommand(val bonus: UserBonus?)
        : ViewCommand<CartView>("showUserBonusCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showUserBonusCard(bonus)
        }
    }
    inner class RemoveItemFromCartCommand(val position: Int,
                                          val cart: MutableList<Subscription>?)
        : ViewCommand<CartView>("removeItemFromCart", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.removeItemFromCart(position, items = cart)
        }
    }
    inner class ShowEmptyViewCommand
        : ViewCommand<CartView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.showEmptyView()
        }
    }
    inner class HideEmptyViewCommand
        : ViewCommand<CartView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.hideEmptyView()
        }
    }
    inner class UpdateViewWithPromoCodeInfoCommand(val cart: Subscription)
        : ViewCommand<CartView>("updateViewWithPromoCodeInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartView) {
            view.updateViewWithPromoCodeInfo(cart)
        }
    }
}
