/*
 * View contract for the story screen; Moxy keeps only the latest call of each method by name and
 * replays it when a view reattaches.
 */
package com.pelratec.experts.forecast.features.home.stories

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.StoryData

@StateStrategyType(AddToEndSingleStrategy::class)
interface StoryView : BaseView {

    fun showStoryList(stories: List<StoryData>)
}
