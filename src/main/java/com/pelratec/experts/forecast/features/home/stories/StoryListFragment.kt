/*
 * Plays one group of stories, chosen by title from the list kept in PreferencesHelper. The group's
 * stories feed a ViewPager through PagerAdapter, and a SegmentedProgressBar is tied to the pager
 * with one segment per story. Each page change is recorded as seen in preferences under the group
 * title. Finishing the bar or tapping close pauses it and navigates to settings. The toolbar and
 * bottom navigation are hidden while the fragment is shown.
 */
package com.pelratec.experts.forecast.features.home.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.home.stories.adapter.PagerAdapter
import com.pelratec.experts.forecast.model.Story
import com.pelratec.experts.forecast.model.StoryData
import javax.inject.Inject
import pt.tornelas.segmentedprogressbar.SegmentedProgressBar
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener

class StoryListFragment : MvpBaseFragment() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private var stories: List<Story>? = null
    private var title: String? = null
    private var seenCount: Int = 0

    /**
     * Looked up through the activity on each access. It uses the same id as the segmented bar
     * found in this fragment's view.
     */
    private val progressBar: SegmentedProgressBar
        get() = requireActivity().findViewById(R.id.story_progress)

    private fun exitStories() {
        // Pausing first stops the bar from advancing while navigation leaves the screen.
        progressBar.pause()
        ApplicationNavigator.navigateToSettings(findNavController())
    }

    override fun initViews() {
        requireMainActivity().hideToolbar()
        requireMainActivity().hideBottomNavigation()
    }

    // Counts seen stories unless the group is outdated or none has been seen yet
    private fun countSeen(storyData: StoryData): Int {
        // For example, an outdated group gives 0, a group of 5 with 2 seen gives 2, and a group
        // with none seen gives 0.
        return when {
            storyData.outdated -> {
                0
            }
            storyData.data.all { story -> !story.seen } -> {
                0
            }
            else -> {
                storyData.data.count { story -> story.seen }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_story, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val storyTitle = arguments?.getString("com.pelratec.sport.forecast.features.home.story.name") ?: 0

        // When the stored list is null, stories stays null, the pager gets no adapter, and the bar
        // gets zero segments. Otherwise first throws NoSuchElementException when no group's title
        // matches.
        val list = preferencesHelper.storyList
        list?.let { source ->
            source.first {
                it.title == storyTitle
            }.also {
                stories = it.data
                title = it.title
                seenCount = countSeen(it)
            }
        }

        val viewPager = requireView().findViewById<ViewPager>(R.id.story_pager)
        val adapter = stories?.let { PagerAdapter(childFragmentManager, it) }
        viewPager.adapter = adapter

        val segmentedBar = requireView().findViewById<SegmentedProgressBar>(R.id.story_progress)
        segmentedBar.setViewPager(viewPager)
        // The segment count must match the number of pages so that each segment tracks one story.
        segmentedBar.setSegmentCount(stories?.size ?: 0)

        segmentedBar.setListener(object : SegmentedProgressBarListener {
            override fun onFinished() {
                exitStories()
            }

            // Only the new index is stored, under the group title. Without a title, nothing is
            // recorded.
            override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
                title?.let {
                    preferencesHelper.markStorySlideSeen(it, newPageIndex)
                }
            }
        })

        // The bar is started only after the pager, the segment count and the listener are in
        // place.
        val storyProgress = progressBar
        storyProgress.start()

        // The prev and next buttons step the progress bar backward and forward.
        requireView().findViewById<Button>(R.id.story_prev).setOnClickListener {
            storyProgress.previous()
        }

        requireView().findViewById<Button>(R.id.story_next).setOnClickListener {
            storyProgress.next()
        }

        requireView().findViewById<TextView>(R.id.story_close).setOnClickListener {
            exitStories()
        }

    }

}
