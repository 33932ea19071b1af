/*
 * Shows one bank amount and a month label. newInstance stores both values in the arguments bundle
 * under fixed keys. onActivityCreated reads them back, using 0 for a missing bank and the current
 * calendar month for a missing month, and hands them to showBankInfo. showBankInfo writes the
 * formatted amount and a label built from the month-name table. The view references come from the
 * synthetic import, so showBankInfo can run only after onCreateView has inflated fr_user_bank.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.*
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import kotlinx.android.synthetic.main.fr_user_bank.*
import java.util.Calendar

class UserProfileHeadBankFragment : RxBaseFragment() {

    /**
     * Returns the zero-based Calendar month (0 for January) and is used only as the default for a
     * missing month argument.
     */
    private fun currentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null arguments makes both safe calls null. When arguments exists, an absent bank key
        // reads as 0 and an absent month key reads as the current month.
        letIfAllNonNull2(arguments?.getLong("com.pelratec.sport.forecast.features.account.profile.bank", 0), arguments?.getInt("com.pelratec.sport.forecast.features.account.profile.bank.month", currentMonth())) { bank, month ->
            // A non-zero month is shifted down by one to index the month names
            showBankInfo(bank, if (month.compareTo(0) != 0) month.minus(1) else month)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_user_bank, container, false)
    }

    private fun showBankInfo(bank: Long, month: Int) {
        profile_bank_value.text = bank.toString().formatWithSecondaryMark(requireContext(), true)
        // The shifted month must be a valid index into months. A stored 12 becomes index 11, and a
        // stored 0 stays at index 0.
        profile_bank_lbl.text = getString(R.string.profile_bank_lbl).format(monthNamesPrepSymbols.months[month])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openApplicationScope().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * A null bank or month leaves its key out of the bundle, so the defaults in
         * onActivityCreated apply. Both keys must match the ones read there.
         */
        fun newInstance(bank: Long?, month: Int?): UserProfileHeadBankFragment {
            val fragment = UserProfileHeadBankFragment()
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                bank?.let { putLong("com.pelratec.sport.forecast.features.account.profile.bank", it) }
                month?.let { putInt("com.pelratec.sport.forecast.features.account.profile.bank.month", it) }
            }
            return fragment
        }
    }
}
