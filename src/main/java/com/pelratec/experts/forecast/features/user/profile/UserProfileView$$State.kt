/*
 * Buffers calls on UserProfileView so Moxy can replay them to views that attach later. Each
 * override wraps its call in a ViewCommand, lets mViewCommands record it by its strategy, and
 * forwards it to the attached views only when at least one is attached, then marks it applied.
 * Every command uses AddToEndSingleStrategy, so the buffer keeps only the latest call of each
 * kind, with its arguments, for replay.
 */
package com.pelratec.experts.forecast.features.user.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.User

class `UserProfileView$$State` : MvpViewState<UserProfileView>(), UserProfileView {
    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        // Recorded before the attach check, so a call made while no view is attached is still kept
        // for replay.
        mViewCommands.beforeApply(command)

        // No attached view: stop here, leaving the command queued and afterApply uncalled.
        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.showError(message) }
        // Reached only after all attached views ran the call; the strategy decides what afterApply
        // does with the queued command.
        mViewCommands.afterApply(command)
    }

    /**
     * Same record, check and forward pattern as showError; a later call replaces any earlier
     * queued one.
     */
    override fun updateViewAfterFriendAddition() {
        val command = UpdateViewAfterFriendAdditionCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.updateViewAfterFriendAddition() }
        mViewCommands.afterApply(command)
    }

    /**
     * Showing and hiding loading are separate commands, so the buffer holds one of each and
     * replays both in the order of their latest calls, ending on whichever came last.
     */
    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.hideLoading() }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.showLoading() }
        mViewCommands.afterApply(command)
    }


    /**
     * Replayed to a view that attaches after the presenter found the stored account broken.
     */
    override fun onUserAccountBroken() {
        val command = OnUserAccountBrokenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.onUserAccountBroken() }
        mViewCommands.afterApply(command)
    }

    /**
     * The User reference is held in the command, so a view that attaches later receives the object
     * from the last call.
     */
    override fun setUserMainInfo(user: User) {
        val command = SetUserMainInfoCommand(user)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.setUserMainInfo(user) }
        mViewCommands.afterApply(command)
    }

    /**
     * The item passed in is kept in the command for replay.
     */
    override fun addRateToCart(rate: PurchasesItem) {
        val command = AddRateToCartCommand(rate)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.addRateToCart(rate) }
        mViewCommands.afterApply(command)
    }

    override fun showComplaintAcceptedMsg() {
        val command = ShowComplaintAcceptedMsgCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.showComplaintAcceptedMsg() }
        mViewCommands.afterApply(command)
    }

    /**
     * Accepted and not-accepted messages are distinct commands, so each keeps its own latest call
     * in the buffer.
     */
    override fun showComplaintNotAcceptedMsg() {
        val command = ShowComplaintNotAcceptedMsgCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { v -> v.showComplaintNotAcceptedMsg() }
        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command's apply repeats its call on a view during replay; the string is the
     * command's tag.
     */
    inner class UpdateViewAfterFriendAdditionCommand :
            ViewCommand<UserProfileView>("updateViewAfterFriendAddition", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.updateViewAfterFriendAddition()
        }
    }

    inner class SetUserMainInfoCommand(@JvmField val user: User) :
            ViewCommand<UserProfileView>("setUserMainInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.setUserMainInfo(user)
        }
    }

    inner class AddRateToCartCommand(@JvmField val rate: PurchasesItem) :
            ViewCommand<UserProfileView>("addRateToCart", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.addRateToCart(rate)
        }
    }

    inner class ShowComplaintAcceptedMsgCommand() :
            ViewCommand<UserProfileView>("showComplaintAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.showComplaintAcceptedMsg()
        }
    }

    inner class ShowComplaintNotAcceptedMsgCommand() :
            ViewCommand<UserProfileView>("showComplaintNotAcceptedMsg", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.showComplaintNotAcceptedMsg()
        }
    }

    /**
     * message may be null and is replayed exactly as given.
     */
    inner class ShowErrorCommand(@JvmField val message: String?) :
            ViewCommand<UserProfileView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.showError(message)
        }
    }

    inner class ShowLoadingCommand:
            ViewCommand<UserProfileView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: UserProfileView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
            ViewCommand<UserProfileView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.hideLoading()
        }
    }

    inner class OnUserAccountBrokenCommand :
            ViewCommand<UserProfileView>("onUserAccountBroken", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.onUserAccountBroken()
        }
    }
}
