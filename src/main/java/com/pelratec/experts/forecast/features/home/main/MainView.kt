/*
 * Declares the home screen's display calls that the presenter makes: filling the stories, contest
 * line, top bets and experts lists, and toggling empty and loading states per HomeViewList.
 * MainView$$State records each call for replay.
 */
package com.pelratec.experts.forecast.features.home.main

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.TopBet
import com.pelratec.experts.forecast.model.User

interface MainView : BaseView {

    fun showStories(stories: List<StoryData>)

    fun showContestLine(contests: List<Contest4Rating>?, fund: String)

    fun showTopBets(bets: List<TopBet>)

    fun showExperts(users: List<User>)

    fun showEmptyView(type: HomeViewList)

    fun hideEmptyView(type: HomeViewList)

    fun showLoadingOfList(type: HomeViewList)

    fun hideLoadingOfList(type: HomeViewList)
}
