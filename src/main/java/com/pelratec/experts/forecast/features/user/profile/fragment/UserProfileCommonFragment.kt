/*
 * A base for profile fragments whose layout holds subscribeLayout and subscriptionPriceText. Once
 * the activity is created, it reads the User from the arguments. For someone else's profile with
 * at least one paid rate, it shows a starting price and wires the subscribe click; otherwise it
 * hides the subscribe block. A click adds the profile to the cart and opens the cart when the
 * preferences hold a user hash, and opens login otherwise.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.User
import javax.inject.Inject

abstract class UserProfileCommonFragment : RxBaseFragment() {

    protected open var user: User? = null
    @Inject lateinit var ph: PreferencesHelper
    @Inject lateinit var cartExtension: CartInteractionExtension

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        user = arguments?.getParcelable("com.pelratec.sport.forecast.features.account.profile")

        // A null user fails this test, so the block is hidden.
        if (user?.isOwnProfile == false && hasPaidRates(user)) {
            val currency = ApplicationUtils.getCurrencySymbol(requireContext())
            requireView().findViewById<TextView>(R.id.subscriptionPriceText).text = String.format(getString(R.string.profile_subscr_start_price), getPricePerUnit(user?.rates), currency)
            requireView().findViewById<ConstraintLayout>(R.id.subscribeLayout).setOnClickListener { onSubscribeClick() }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.subscribeLayout).hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getPricePerUnit(rates: List<PurchasesItem>?): Long {
        // Uses the rate with the largest pocket. Integer division means totalPrice 1000 over
        // pocket 30 gives 33, and no rates gives 0.
        val firstRate = rates?.maxByOrNull { it.pocket }
        return if (firstRate == null) 0
        else firstRate.totalPrice / firstRate.pocket
    }

    /**
     * False for a null list, or when every rate costs 0 or less.
     */
    private fun hasPaidRate(rates: List<PurchasesItem>?) = rates?.any { it.totalPrice > 0 } ?: false

    private fun hasPaidRates(profile: User?) = hasPaidRate(profile?.rates)

    private fun onSubscribeClick() {
        if (ph.hasUserHash()) {
            // With a null user nothing is added, but the cart still opens.
            user?.let { cartExtension.addToCart(it.id, 30) }
            ApplicationNavigator.openCart(findNavController())
        } else {
            ApplicationNavigator.openLogin(findNavController())
        }
    }
}
