/*
 * Shows a user's winnings, win percentage and win count. newInstance puts a User parcel into the
 * arguments. onActivityCreated reads it back into the user field and binds the three text views
 * only when it is non-null. Otherwise the views stay as inflated.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.*
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.User
import kotlinx.android.synthetic.main.fr_user_stat.*

class UserProfileHeadStatFragment : RxBaseFragment() {

    // Set only in onActivityCreated from the arguments, and null when no User was stored.
    private var user: User? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must use the same key that newInstance writes.
        user = arguments?.getParcelable("com.pelratec.sport.forecast.features.account.profile")
        // Passes the User to bindStats as a bound reference, and only when it is non-null.
        user?.apply(this::bindStats)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_user_stat, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openApplicationScope().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindStats(data: User) {
        profile_stat_income.text = data.winAmount.toString().formatWithSecondaryMark(requireContext(), true)
        // The percentage is computed by ApplicationUtils from the win, lose and draw counts, then
        // turned into text.
        val percent = ApplicationUtils.getWinsPercent(data.win, data.lose, data.draw)
        profile_stat_percent.text = percent.toString().formatPercentage()
        profile_stat_wins.text = data.win.toString().formatWithMark(addSign = false)
    }

    companion object {
        fun newInstance(profile: User?): UserProfileHeadStatFragment {
            val fragment = UserProfileHeadStatFragment()
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                // A null profile is stored as-is, so onActivityCreated reads null and binds
                // nothing.
                putParcelable("com.pelratec.sport.forecast.features.account.profile", profile)
            }
            return fragment
        }
    }
}
