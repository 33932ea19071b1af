/*
 * Builds the home screen as an MVP view. onStart attaches this fragment to the presenter, asks it
 * to load events, contests, experts and stories, and wires the static click targets. The MainView
 * callbacks below then fill four RecyclerViews and switch shimmer placeholders and empty labels,
 * each chosen by a HomeViewList value. Row taps turn a position into an id or object, taken from
 * the adapter or the presenter, and hand it to ApplicationNavigator. Only the top-bets list is
 * torn down in onStop, so every start cycle rebuilds it.
 */
package com.pelratec.experts.forecast.features.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.setOnItemClickListener
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.view.CenterLayoutManager
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.home.main.adapter.ContestHomeAdapter
import com.pelratec.experts.forecast.features.home.main.adapter.EventsHomeAdapter
import com.pelratec.experts.forecast.features.home.main.adapter.ExpertsHomeAdapter
import com.pelratec.experts.forecast.features.home.stories.adapter.StoryTileAdapter
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.TopBet
import com.pelratec.experts.forecast.model.User

/**
 * Фрагмент "Главная"
 */
class MainFragment : PresenterFragment(), MainView {

    /**
     * MainFragmentPresentersBinder fills this field with the instance from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: MainPresenter

    // === МЕТОДЫ ПРИВАЙДЕРА ===

    @ProvidePresenter
    fun providePresenter(): MainPresenter {
        // Gets the presenter from the fragment's scope and points its view at this fragment
        // straight away.
        return getOrOpenScope().getInstance(MainPresenter::class.java).apply { view = this@MainFragment }
    }

    // === МЕТОДЫ ЖИЗНЕННОГО ЦИКЛА ===
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fr_main, container, false)
    /**
     * Views are wired in onStart and in the show callbacks rather than here.
     */
    override fun initViews() {}
    
    override fun onStart() {
        super.onStart()
        // This is set again on every start, before the load calls, so their results reach the
        // current fragment instance.
        presenter.view = this
        presenter.apply {
            loadEvents()
            showContests()
            loadExperts()
            loadStories()
        }
        // These listeners are set again on each start. Each setOnClickListener replaces the
        // previous listener, so they do not pile up.
        setupSocialLinks()
        setupActionClicks()
    }

    /**
     * The top-bets list drops its adapter and layout manager on stop. showTopBets runs again from
     * the loads of the next onStart to rebuild both.
     */
    override fun onStop() {
        super.onStop()
        view?.findViewById<RecyclerView>(R.id.rvTopBets)?.apply {
            adapter = null
            clearOnScrollListeners()
            layoutManager = null
        }
    }

    /**
     * Only delegates. The fragment keeps no view references in fields, so nothing here needs
     * releasing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupSocialLinks() {
        // requireView is valid here because this runs from onStart, after onCreateView has
        // returned the layout.
        requireView().findViewById<ImageView>(R.id.ivVk).setOnClickListener {
            ApplicationNavigator.openUrl(requireContext(), "https://vk.com/exampleapp")
        }
        requireView().findViewById<ImageView>(R.id.ivYoutube).setOnClickListener {
            ApplicationNavigator.openUrl(requireContext(), "https://www.youtube.com/user/exampleapp")
        }
        requireView().findViewById<ImageView>(R.id.ivTelegram).setOnClickListener {
            // This link goes through openUri, while the two above use openUrl.
            ApplicationNavigator.openUri(requireContext(), "https://telegram.me/exampleapp")
        }
    }

    private fun setupActionClicks() {
        requireView().findViewById<TextView>(R.id.tvFeed).setOnClickListener {
            ApplicationNavigator.navigateToFeed(findNavController())
        }
        
        requireView().findViewById<TextView>(R.id.tvContestInfo).setOnClickListener {
            // When getContestInfo returns null, the tap is ignored.
            presenter.getContestInfo()?.let { info ->
                ApplicationNavigator.navigateToContestList(findNavController(), info)
            }
        }
    }

    // === МЕТОДЫ ИНТЕРФЕЙСА ===

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun showContestLine(contests: List<Contest4Rating>?, fund: String) {
        view?.findViewById<TextView>(R.id.tvContestFund)?.apply {
            text = fund.formatWithPrimaryMark(requireContext())
        }
        
        // Unlike rvTopBets, this list keeps its adapter across stops. A new layout manager and
        // adapter are still created on every call.
        view?.findViewById<RecyclerView>(R.id.rvContests)?.apply {
            setHasFixedSize(true)
            val layoutManager = ApplicationUtils.createLayoutManager(requireContext())
            this.layoutManager = layoutManager
            clearOnScrollListeners()
            // A null contests list leaves the list with no adapter. Otherwise the presenter first
            // maps the contests into carousel items, so adapter positions follow those items.
            adapter = contests?.let { presenter.toCarouselItems(it) }?.let { ContestHomeAdapter(it, requireContext()) }
            // Taps ask the presenter, not the adapter, for the contest at a position. A null
            // result makes the tap do nothing.
            setOnItemClickListener { position ->
                val contest = presenter.getContestRatingAt(position)
                if (contest != null) {
                    ApplicationNavigator.navigateToContest(findNavController(), contest)
                }
            }
            invalidate()
        }
    }

    override fun showTopBets(bets: List<TopBet>) {
        view?.findViewById<RecyclerView>(R.id.rvTopBets)?.apply {
            // Horizontal and not reversed.
            val manager = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            layoutManager = manager
            // The listener reads adapter only when a tap happens, so it gets the EventsHomeAdapter
            // assigned below.
            setOnItemClickListener { position ->
                val eventId = (adapter as EventsHomeAdapter).getEventId(position)
                ApplicationNavigator.navigateToEventsByEvent(findNavController(), eventId)
            }
            adapter = EventsHomeAdapter(bets)
            invalidate()
        }
        // Posted so the scroll runs on a later main-thread pass, after the new adapter is set.
        // Position 1 is the second bet; with three bets, for example, that is the middle one.
        view?.findViewById<RecyclerView>(R.id.rvTopBets)?.post {
            view?.findViewById<RecyclerView>(R.id.rvTopBets)?.scrollToPosition(1)
        }
        // Сообщаем фреймворку, что пользовательский интерфейс загружен и готов к взаимодействию
        requireActivity().reportFullyDrawn()
    }

    /**
     * Uses requireView, so this callback needs the fragment's view to exist, unlike the view?.
     * calls elsewhere.
     */
    override fun showExperts(users: List<User>) {
        requireView().findViewById<RecyclerView>(R.id.rvExperts).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            clearOnScrollListeners()
            // Like the top bets, the user id comes from whatever adapter is set at tap time.
            setOnItemClickListener { position ->
                val userId = (adapter as ExpertsHomeAdapter).getUserId(position)
                ApplicationNavigator.navigateToUserAccount(findNavController(), userId)
            }
            adapter = ExpertsHomeAdapter(users)
            invalidate()
        }
        // Сообщаем фреймворку, что пользовательский интерфейс загружен и готов к взаимодействию
        requireActivity().reportFullyDrawn()
    }

    /**
     * Built the same way as the experts list. The adapter's getTitleAt provides the value passed
     * to navigateToStory.
     */
    override fun showStories(stories: List<StoryData>) {
        requireView().findViewById<RecyclerView>(R.id.rvStories).apply {
            setHasFixedSize(true)
            layoutManager = ApplicationUtils.createLayoutManager(requireContext())
            setOnItemClickListener { position ->
                val storyId = (adapter as StoryTileAdapter).getTitleAt(position)
                ApplicationNavigator.navigateToStory(findNavController(), storyId)
            }
            clearOnScrollListeners()
            adapter = StoryTileAdapter(stories)
            invalidate()
        }
    }

    /**
     * EXPERTS, and any value not listed, falls to the else branch and uses the experts shimmer.
     */
    override fun showLoadingOfList(type: HomeViewList) {
        val shimmer = when (type) {
            HomeViewList.STORIES -> R.id.shimmerStories
            HomeViewList.EVENTS -> R.id.shimmerEvents
            HomeViewList.CONTESTS -> R.id.shimmerContests
            else -> R.id.shimmerExperts
        }
        // findViewById on a null view yields null here, so show is called on a nullable receiver.
        view?.findViewById<ShimmerFrameLayout>(shimmer).show()
    }

    override fun hideLoadingOfList(type: HomeViewList) {
        val shimmer = when (type) {
            HomeViewList.STORIES -> R.id.shimmerStories
            HomeViewList.EVENTS -> R.id.shimmerEvents
            HomeViewList.CONTESTS -> R.id.shimmerContests
            else -> R.id.shimmerExperts
        }
        // Uses the same mapping as showLoadingOfList, so the two must be changed together.
        view?.findViewById<ShimmerFrameLayout>(shimmer).hide()
    }

    override fun showEmptyView(type: HomeViewList) {
        // Stories have no empty label: the whole stories container is hidden instead, and return
        // ends the method there. Types not listed do nothing.
        when (type) {
            HomeViewList.STORIES -> {
                view?.findViewById<FrameLayout>(R.id.flStories).hide()
                return
            }
            HomeViewList.EVENTS -> view?.findViewById<TextView>(R.id.tvEmptyEvents).show()
            HomeViewList.CONTESTS -> view?.findViewById<TextView>(R.id.tvEmptyContests).show()
            HomeViewList.EXPERTS -> view?.findViewById<TextView>(R.id.tvEmptyExperts).show()
            else -> {}
        }
    }

    /**
     * Mirrors showEmptyView: for stories the container is shown again instead of a label being
     * hidden.
     */
    override fun hideEmptyView(type: HomeViewList) {
        when (type) {
            HomeViewList.STORIES -> {
                view?.findViewById<FrameLayout>(R.id.flStories).show()
                return
            }
            HomeViewList.EVENTS -> view?.findViewById<TextView>(R.id.tvEmptyEvents).hide()
            HomeViewList.CONTESTS -> view?.findViewById<TextView>(R.id.tvEmptyContests).hide()
            HomeViewList.EXPERTS -> view?.findViewById<TextView>(R.id.tvEmptyExperts).hide()
            else -> {}
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = MainFragment()
    }
}
