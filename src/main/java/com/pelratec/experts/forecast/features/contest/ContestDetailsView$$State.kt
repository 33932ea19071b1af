/*
 * Stands between the presenter and the details views. Each ContestDetailsView call is turned into
 * a command and queued, then handed to every attached view, and a view that attaches later replays
 * the queue. Each method builds its command, registers it with beforeApply, calls each view in
 * mViews and then calls afterApply. All five commands use AddToEndSingleStrategy, which removes an
 * earlier queued command of the same class before adding the new one at the end.
 */
package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.ContestPrize

class `ContestDetailsView$$State` : MvpViewState<ContestDetailsView>(), ContestDetailsView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // The command is queued before delivery, so a view attached while hasNotView() holds still gets it
        // on attach.
        mViewCommands.beforeApply(command)
        // When hasNotView() holds, views are not called now and rely on the queued command.
        if (!hasNotView()) {
            for (view in mViews) view.showLoading()
            mViewCommands.afterApply(command)
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in mViews) view.hideLoading()
            mViewCommands.afterApply(command)
        }
    }

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in mViews) view.showError(error)
            mViewCommands.afterApply(command)
        }
    }

    override fun showContestRules(rules: String?) {
        val command = ShowContestRulesCommand(rules)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in mViews) view.showContestRules(rules)
            mViewCommands.afterApply(command)
        }
    }

    override fun showPrizeDistribution(prizes: List<ContestPrize>?) {
        val command = ShowPrizeDistributionCommand(prizes)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in mViews) view.showPrizeDistribution(prizes)
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Loading commands of the two classes do not replace each other. After showLoading,
     * hideLoading and showLoading, the queue holds hideLoading and then showLoading, so a
     * reattached view ends up showing the loading state.
     */
    inner class ShowLoadingCommand :
        ViewCommand<ContestDetailsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestDetailsView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<ContestDetailsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestDetailsView) {
            view.hideLoading()
        }
    }

    /**
     * Only the most recent error stays queued, and it is shown again to a view that attaches
     * later.
     */
    inner class ShowErrorCommand(val error: String?) :
        ViewCommand<ContestDetailsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestDetailsView) {
            view.showError(error)
        }
    }

    /**
     * Rules are replayed with only the latest value, including null. On each replay the details
     * view fills the text and attaches the expand listener again.
     */
    inner class ShowContestRulesCommand(val rules: String?) :
        ViewCommand<ContestDetailsView>("showContestRules", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestDetailsView) {
            view.showContestRules(rules)
        }
    }

    /**
     * Keeps the last prize list, which may be null, so a rebuilt view gets the same adapter
     * contents without a new request.
     */
    inner class ShowPrizeDistributionCommand(val prizes: List<ContestPrize>?) :
        ViewCommand<ContestDetailsView>("showPrizeDistribution", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContestDetailsView) {
            view.showPrizeDistribution(prizes)
        }
    }
}
