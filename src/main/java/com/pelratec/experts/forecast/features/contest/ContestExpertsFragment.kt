/*
 * Lists the experts taking part in one contest, with a horizontal strip of contest days above the
 * list. The contest id is read from the argument in onAttach and passed to loadContests in
 * onViewCreated. The presenter answers through showContestInfo, showContestDatesLine and the
 * inherited showExperts. A day id goes to the inherited presenter's setContestId, both when it
 * comes preselected in the dates and when the user picks it through selectDay. Scrolling the
 * NestedScrollView to its bottom calls setContestId with no argument.
 */
package com.pelratec.experts.forecast.features.contest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.contest.adapter.ExpertsContestDelegateAdapter
import com.pelratec.experts.forecast.features.user.experts.ExpertsListFragment
import com.pelratec.experts.forecast.features.user.experts.adapter.DayContestAdapter
import com.pelratec.experts.forecast.features.user.experts.adapter.OnDaySelectedListener
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestDateItem
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.model.ContestType
import com.pelratec.experts.forecast.model.User

class ContestExpertsFragment : ExpertsListFragment(),
    ContestsView,
    OnDaySelectedListener {

    /**
     * Drives loading of the contest and its days and handles refresh; the experts list itself goes
     * through the inherited presenter.
     */
    @InjectPresenter
    lateinit var ctstPresenter: ContestExpertsPresenter

    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated reads it. A missing
     * argument gives an empty string.
     */
    private lateinit var cmpid: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one newInstance writes, otherwise the id is always empty.
        cmpid = arguments?.getString("com.pelratec.sport.forecast.features.contest.id") ?: ""
    }

    override fun initViews() {}

    override fun createDelegateAdapter(): CommonListAdapter {
        // Supplies the adapter that ExpertsListFragment uses for expert rows, with this fragment
        // passed to the delegate.
        return CommonListAdapter(ExpertsContestDelegateAdapter(this))
    }

    @ProvidePresenter
    fun providePresenter(): ContestExpertsPresenter {
        // Taken from the dependency scope, with the view set before Moxy binds it to
        // ctstPresenter.
        return openScope().getInstance(ContestExpertsPresenter::class.java).apply {
            view = this@ContestExpertsFragment
        }
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return ctstPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fr_expert_contests_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.contest_dates_list).apply {
            val manager = LinearLayoutManager(context)
            // Days scroll sideways; the adapter is only set once showContestDatesLine delivers the
            // dates.
            manager.orientation = RecyclerView.HORIZONTAL
            setHasFixedSize(true)
            layoutManager = manager
        }
        requireView().findViewById<TextView>(R.id.contest_refresh_btn).setOnClickListener { onRefreshClick(it) }
        requireView().findViewById<NestedScrollView>(R.id.contest_scroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v,
                                                      scrollX,
                                                      scrollY,
                                                      oldScrollX,
                                                      oldScrollY ->
                onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        // The presenter may outlive an earlier view, so it is pointed at this fragment again
        // before loading starts.
        ctstPresenter.view = this
        // Loads the contest by the id from onAttach; the experts list waits for a day id from
        // showContestDatesLine or selectDay.
        ctstPresenter.loadContests(cmpid)
    }

    private fun onScrolled(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // request the next page once scrolled down to the bottom
        if (v.getChildAt(v.childCount - 1) != null) {
            // The bottom is reached when scrollY covers the child's height minus the viewport.
            // With a child 2000 tall and a viewport of 800, this fires for scrollY of 1200 or
            // more, and only while scrolling down.
            if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                presenter.setContestId()
            }
        }
    }

    override fun showContestLine(contests: List<Contest4Rating>) {
        // Calls the ContestsView interface body rather than the one from the ExpertsListFragment
        // superclass.
        super<ContestsView>.showContestLine(contests)
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.experts_empty_text).hide()
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.experts_empty_text).show()
    }

    override fun showExperts(data: List<User>, isInfiniteList: Boolean, cleanList: Boolean) {
        super.showExperts(data, isInfiniteList, cleanList)
        // A fresh list jumps the scroll view back to the top, so the bottom check in onScrolled
        // starts over.
        if (cleanList) {
            requireView().findViewById<NestedScrollView>(R.id.contest_scroll).scrollTo(0, 0)
        }
    }

    override fun showLoading() {
        // The contest layout is hidden even when the fragment is not added; only the inherited
        // loading indicator depends on isAdded.
        requireView().findViewById<LinearLayout>(R.id.contest_layout).makeInvisible()
        if (isAdded) {
            super.showLoading()
        }
    }

    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.contest_layout).show()
        if (isAdded) {
            super.hideLoading()
        }
    }

    override fun showContestDatesLine(dates: List<ContestDateItem>?) {
        requireView().findViewById<RecyclerView>(R.id.contest_dates_list).apply {
            adapter = dates?.let {
                createDayAdapter(it)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.contest_dates_list).invalidate()
        // Scrolls to the last day: seven dates go to position 6, while an empty or null list goes
        // to 0 because lastIndex is -1 and is raised to 0.
        requireView().findViewById<RecyclerView>(R.id.contest_dates_list).smoothScrollToPosition((dates?.lastIndex ?: 0).coerceAtLeast(0))
        // Only the first date marked selected is used; with none selected, no experts source is
        // set here.
        dates?.firstOrNull { it.selected }?.item?.id?.let {
            this.presenter.setContestId(it)
        }
    }

    override fun showContestInfo(contest: Contest4Rating) {
        with(requireView()) {
            findViewById<TextView>(R.id.contest_price).text = contest.price.formatWithPrimaryMark(requireContext())
            contest.logo?.apply {
                findViewById<ImageView>(R.id.contest_sponsor_logo).loadImage("https://contests.example" + this)
            }
            // The title comes from ContestType using the contest id and name, not from the name
            // directly.
            findViewById<TextView>(R.id.contest_title).setText(
                ContestType.getDisplayNameResId(
                    contest.id,
                    requireContext(),
                    contest.name
                )
            )
        }
    }

    private fun onRefreshClick(it: View?) {
        // Refresh resumes the contest presenter instead of calling loadContests again.
        this.ctstPresenter.resume()
    }

    override fun showContestList(contests: ContestFullInfo) {
        // Opens the full contest screen through the navigation controller with the received info.
        ApplicationNavigator.openContest(findNavController(), contests)
    }

    override fun selectDay(dayId: String) {
        // The experts source is set before the adapter's highlight; the cast assumes showContestDatesLine
        // already set a DayContestAdapter.
        this.presenter.setContestId(dayId)
        (requireView().findViewById<RecyclerView>(R.id.contest_dates_list).adapter as DayContestAdapter).setSelectedDay(dayId)
    }

    private fun createDayAdapter(items: List<ContestDateItem>): DayContestAdapter {
        return DayContestAdapter(items, requireContext(), this)
    }

    companion object {

        /**
         * Stores the id under the key that onAttach reads.
         */
        fun newInstance(cmpid: String): ContestExpertsFragment {
            val args = Bundle()
            args.putString("com.pelratec.sport.forecast.features.contest.id", cmpid)

            return ContestExpertsFragment().apply {
                arguments = args
            }
        }
    }
}
