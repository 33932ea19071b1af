/*
 * Declares the screen contract for contest lists, rating lines and date lines; four methods have
 * empty default bodies, so implementers need only showEmptyView and hideEmptyView.
 */
package com.pelratec.experts.forecast.features.contest

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestDateItem
import com.pelratec.experts.forecast.model.ContestFullInfo

interface ContestsView : BaseView {
    fun showContestList(contests: ContestFullInfo) {}
    fun showContestLine(contests: List<Contest4Rating>) {}
    fun showContestDatesLine(dates: List<ContestDateItem>?) {}
    fun showEmptyView()
    fun showContestInfo(contest: Contest4Rating) {}
    fun hideEmptyView()

}
