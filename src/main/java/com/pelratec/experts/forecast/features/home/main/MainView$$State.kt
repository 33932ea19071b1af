/*
 * Records every MainView call made by the presenter as a command object and forwards it to each
 * attached view, so a view that attaches later can be brought up to date by replaying the stored
 * commands. Every method follows the same sequence: build the matching inner command, hand it to
 * the command queue with beforeApply, stop if no view is attached, call the same method on each
 * view, then report delivery with afterApply. All commands use AddToEndSingleStrategy, so the
 * queue keeps only the latest command of each class, in the order in which they last arrived.
 */
package com.pelratec.experts.forecast.features.home.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.TopBet
import com.pelratec.experts.forecast.model.User

// Each call is recorded as a command; it is only passed on to the views when any are attached.
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * beforeApply runs before the attach check, so the command is queued even when no view exists.
     * Returning early skips afterApply, which leaves the queued command as it is for replay on the
     * next attach.
     */
    override fun showStories(stories: List<StoryData>) {
        ShowStoriesCommand(stories)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    // mViews may hold several views, and each receives the same list reference.
                    mViews.forEach { it.showStories(stories) }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * contests may be null and is stored as it is, so a replay passes null to the view again; fund
     * travels in the same command.
     */
    override fun showContestLine(contests: List<Contest4Rating>?, fund: String) {
        ShowContestLineCommand(contests, fund)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showContestLine(contests, fund) }
                    mViewCommands.afterApply(this)
                }
    }

    override fun showTopBets(bets: List<TopBet>) {
        ShowTopBetsCommand(bets)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showTopBets(bets) }
                    mViewCommands.afterApply(this)
                }
    }

    override fun showExperts(users: List<User>) {
        ShowExpertsCommand(users)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showExperts(users) }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * Showing and hiding the empty view use separate command classes, so the queue can hold one of
     * each at once. The strategy matches on class, not on type, so a second showEmptyView for
     * another HomeViewList replaces the first. For example, showEmptyView(A) followed by
     * showEmptyView(B) leaves only B to replay.
     */
    override fun showEmptyView(type: HomeViewList) {
        ShowEmptyViewCommand(type)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showEmptyView(type) }
                    mViewCommands.afterApply(this)
                }
    }

    override fun hideEmptyView(type: HomeViewList) {
        HideEmptyViewCommand(type)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.hideEmptyView(type) }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * The same per-class replacement applies here. Only the most recent showLoadingOfList and the
     * most recent hideLoadingOfList survive, whatever their type, and they replay in the order in
     * which they last arrived.
     */
    override fun showLoadingOfList(type: HomeViewList) {
        ShowLoadingOfListCommand(type)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showLoadingOfList(type) }
                    mViewCommands.afterApply(this)
                }
    }

    override fun hideLoadingOfList(type: HomeViewList) {
        HideLoadingOfListCommand(type)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.hideLoadingOfList(type) }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * showLoading and hideLoading are distinct classes. After showLoading and then hideLoading,
     * both stay queued with hide last, so a re-attached view sees the loader shown and then
     * hidden.
     */
    override fun showLoading() {
        ShowLoadingCommand()
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showLoading() }
                    mViewCommands.afterApply(this)
                }
    }

    override fun hideLoading() {
        HideLoadingCommand()
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.hideLoading() }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * A null message is kept in the command and replayed as null.
     */
    override fun showError(message: String?) {
        ShowErrorCommand(message)
                .apply {
                    mViewCommands.beforeApply(this)
                    if (hasNotView()) {
                        return
                    }
                    mViews.forEach { it.showError(message) }
                    mViewCommands.afterApply(this)
                }
    }

    /**
     * Each command class captures the call's arguments, and its apply repeats the call on a given
     * view. The string is the command tag, and the strategy class decides how the queue treats the
     * command.
     */
    inner class ShowStoriesCommand(val stories: List<StoryData>) :
            ViewCommand<MainView>(
                    "showStories",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showStories(stories)
        }
    }

    inner class ShowContestLineCommand(val contests: List<Contest4Rating>?, val fund: String) :
            ViewCommand<MainView>(
                    "showContestLine",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showContestLine(contests, fund)
        }
    }

    inner class ShowTopBetsCommand(val bets: List<TopBet>) :
            ViewCommand<MainView>(
                    "showTopBets",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showTopBets(bets)
        }
    }

    inner class ShowExpertsCommand(val users: List<User>) :
            ViewCommand<MainView>(
                    "showExperts",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showExperts(users)
        }
    }

    inner class ShowEmptyViewCommand(val type: HomeViewList) :
            ViewCommand<MainView>(
                    "showEmptyView",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showEmptyView(type)
        }
    }

    inner class HideEmptyViewCommand(val type: HomeViewList) :
            ViewCommand<MainView>(
                    "hideEmptyView",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.hideEmptyView(type)
        }
    }

    inner class ShowLoadingOfListCommand(val type: HomeViewList) :
            ViewCommand<MainView>(
                    "showLoadingOfList",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showLoadingOfList(type)
        }
    }

    inner class HideLoadingOfListCommand(val type: HomeViewList) :
            ViewCommand<MainView>(
                    "hideLoadingOfList",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.hideLoadingOfList(type)
        }
    }

    /**
     * Takes no arguments, so replay simply calls showLoading on the view again.
     */
    inner class ShowLoadingCommand :
            ViewCommand<MainView>(
                    "showLoading",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.showLoading()
        }
    }

    inner class HideLoadingCommand :
            ViewCommand<MainView>(
                    "hideLoading",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        override fun apply(baseView: MainView) {
            baseView.hideLoading()
        }
    }

    inner class ShowErrorCommand(val message: String?) :
            ViewCommand<MainView>(
                    "showError",
                                   AddToEndSingleStrategy::class.java
                                 ) {
        /**
         * AddToEndSingleStrategy does not drop a command after delivery, so a view that attaches
         * later is shown this error again.
         */
        override fun apply(baseView: MainView) {
            baseView.showError(message)
        }
    }
}
