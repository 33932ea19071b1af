/*
 * Pager adapter that builds a StoryDataFragment for each Story; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed.
 */
package com.pelratec.experts.forecast.features.home.stories.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.features.home.stories.StoryDataFragment
import com.pelratec.experts.forecast.model.Story

class PagerAdapter(
    fragmentManager: FragmentManager,
    private val items : List<Story>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){


    /**
     * A new fragment is made for each request; position must be within items.
     */
    override fun getItem(position: Int) = StoryDataFragment.newInstance(items[position])

    override fun getCount() = items.size
}
