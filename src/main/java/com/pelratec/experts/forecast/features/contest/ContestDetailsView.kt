/*
 * Declares the two contest-details updates on top of those BaseView declares.
 */
package com.pelratec.experts.forecast.features.contest

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.ContestPrize

interface ContestDetailsView : BaseView {

    fun showContestRules(rules: String?)

    fun showPrizeDistribution(prizes: List<ContestPrize>?)
}
