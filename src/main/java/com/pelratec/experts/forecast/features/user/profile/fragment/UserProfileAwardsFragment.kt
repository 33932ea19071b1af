/*
 * Shows a profile's awards as a three-column grid, or a no-awards text when there are none.
 * newInstance stores the award list as a parcelable array in the arguments, and onActivityCreated
 * reads it back once the view exists. showAwards then sets up the grid and binds UserAwardsAdapter
 * with this fragment as the click listener. A click shows a snackbar with the award's description.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.features.user.profile.adapter.OnAwardClickListener
import com.pelratec.experts.forecast.features.user.profile.adapter.UserAwardsAdapter
import com.pelratec.experts.forecast.model.UserAward
import com.pelratec.experts.forecast.model.UserAwardShell
import kotlinx.android.synthetic.main.fr_user_profile_awards.*

class UserProfileAwardsFragment : RxBaseFragment(), OnAwardClickListener {

    private var awards: List<UserAwardShell>? = emptyList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key must match the one written in newInstance. A missing or null array leaves awards
        // null.
        awards = arguments?.getParcelableArray("com.pelratec.sport.forecast.features.account.profile.awards")?.toList() as List<UserAwardShell>?
        if (awards.isNullOrEmpty()) {
            // Null and empty lists both show the no-awards text and leave the grid unbound.
            noAwardsText.visibility = View.VISIBLE
        } else {
            noAwardsText.visibility = View.GONE
            awards?.let { showAwards(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects this fragment through the application scope before any view is created.
        openApplicationScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View = inflater.inflate(R.layout.fr_user_profile_awards, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAwardClick(position: Int) {
        // The clicked position goes to UserAward.getAwardDescription, which returns a string
        // resource. Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(awardsRecycler, getString(UserAward.getAwardDescription(position)), 0).show()
    }

    private fun bindAwardsAdapter(awards: List<UserAwardShell>) {
        val adapter = UserAwardsAdapter(awards, activity, this)
        awardsRecycler?.adapter = adapter
        awardsRecycler?.invalidate()
    }

    private fun showAwards(awards: List<UserAwardShell>) {
        // This is always true when called from onActivityCreated, which passes only non-empty
        // lists.
        if (!awards.isEmpty()) {
            awardsRecycler.setHasFixedSize(true)
            awardsRecycler.layoutManager = GridLayoutManager(awardsRecycler.context, 3)
            awardsRecycler.clearOnScrollListeners()
        }
        bindAwardsAdapter(awards)
    }

    companion object {
        fun newInstance(awards: List<UserAwardShell>?): UserProfileAwardsFragment {
            val fragment = UserProfileAwardsFragment()
            val bundle = fragment.arguments ?: Bundle()
            // A null list stores a null array, which the fragment later shows as no awards.
            bundle.putParcelableArray("com.pelratec.sport.forecast.features.account.profile.awards", awards?.toTypedArray())
            fragment.arguments = bundle
            return fragment
        }
    }
}
