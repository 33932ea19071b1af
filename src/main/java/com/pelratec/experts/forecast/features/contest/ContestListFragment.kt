/*
 * Shows a list of contests and two totals, all read from the fragment's arguments rather than from
 * a presenter. onViewCreated unpacks a parcelable ContestFullInfo into three fields. It then sets
 * up the RecyclerView with an adapter and a tap listener that opens the rating screen for the
 * tapped contest, and finally fills the fund and user labels. If the argument is missing, the
 * fields stay null, the list is not set up and both labels get null text.
 */
package com.pelratec.experts.forecast.features.contest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.contest.adapter.ContestListAdapter
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestFullInfo
import kotlinx.android.synthetic.main.fr_contest_list.*

class ContestListFragment : MvpBaseFragment() {

    companion object {
    }

    // Stays null when the argument is absent or its data is null; the list setup below is then
    // skipped.
    private var contests: List<Contest4Rating>? = null
    private var totalFund: String? = null
    private var totalUsers: String? = null

    override fun initViews() {
        // Replaces the toolbar on the host activity each time the views are initialised.
        requireMainActivity().showContestListToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_contest_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the bundle under this exact key; any other key leaves all three fields null.
        arguments?.getParcelable<ContestFullInfo>("com.pelratec.experts.forecast.features.ctst.list")?.let {
            contests = it.data?.toList()
            totalFund = it.total_fund
            totalUsers = it.total_users
        }
        contests?.let { ctsts ->
            ctst_list?.run {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(context)
                clearOnScrollListeners()
                adapter = createAdapter(ctsts)
                addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The position indexes ctsts, the same list given to the adapter, so a
                        // tapped row maps to its own contest.
                        ApplicationNavigator.contestSelectFromContestsToRating(findNavController(), ctsts[position])
                    }
                }))
            }
        }
        idTypeSum?.run {
            // With a null fund the text is set to null and the label shows nothing.
            text = totalFund?.formatWithPrimaryMark(requireContext())
        }
        idTypeUsers?.run {
            text = totalUsers?.formatWithMark()
        }
    }

    private fun createAdapter(ctsts: List<Contest4Rating>) =
            ContestListAdapter(ctsts, requireContext())

}
