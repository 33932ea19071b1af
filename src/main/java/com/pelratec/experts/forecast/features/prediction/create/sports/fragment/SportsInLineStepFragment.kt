/*
 * Stepper step where the user picks a sport for the coupon being built. It hosts a tabbed
 * ViewPager of sport lists, and a list click calls proceedToNext, which drives the parent's
 * StepperLayout forward. The stepper then checks verifyStep, which passes only once the coupon
 * saved in preferences has an item id. Going back clears that coupon and leaves the flow.
 * preferencesHelper is injected in onCreate, so it is ready before verifyStep or onBackClicked can
 * run.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.features.prediction.create.sports.adapter.SportsInLinePagerAdapter
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import kotlinx.android.synthetic.main.fr_select_sport_step.*
import javax.inject.Inject

class SportsInLineStepFragment : MvpBaseFragment(), BlockingStep {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openApplicationScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_select_sport_step, container, false)
    }

    /**
     * The cast makes this step work only inside a CouponCreationFragment; any other parent throws
     * ClassCastException.
     */
    override fun initViews() {
        (parentFragment as CouponCreationFragment).initViews()
    }

    override fun onSelected() {
    }

    /**
     * A null coupon counts as invalid because `null == true` is false, so the step fails until a
     * coupon with an item id has been stored.
     */
    override fun verifyStep(): VerificationError? {
        val coupon = preferencesHelper.coupon
        return if (coupon?.hasItemId() == true) {
            null
        } else {
            VerificationError(getString(R.string.add_frcst_choose_sport_err))
        }
    }

    /**
     * The stepper calls this when verifyStep returns an error, and the message is shown as a short
     * Toast.
     */
    override fun onError(error: VerificationError) {
        Toast.makeText(context, error.getErrorMessage(), Toast.LENGTH_SHORT).show()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
    }

    /**
     * The stepper callback is not used. Instead the draft coupon is cleared first, so nothing from
     * the abandoned flow stays in preferences, and then the navigation graph moves up.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        preferencesHelper.clearCoupon()
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupPager(viewPager: ViewPager) {
        viewPager.adapter = SportsInLinePagerAdapter(childFragmentManager, requireContext())
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.goToNextStep()
    }

    /**
     * Looks up the parent's StepperLayout by id and asks it to proceed as if Next were pressed. If
     * the parent has no view yet, the safe calls make this a no-op.
     */
    fun proceedToNext() {
        (parentFragment as CouponCreationFragment).view
            ?.findViewById<StepperLayout>(R.id.idLowerW5)
            ?.proceed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be set before the tabs are linked, because setupWithViewPager builds
        // the tabs from the adapter's page count and titles.
        setupPager(linesViewPager)
        // Posting delays the tab linking until the tab layout's message-queue turn, after this
        // lifecycle callback has returned.
        linesTabLayout.post { setupTabs(this@SportsInLineStepFragment) }
    }

    private fun setupTabs(fragment: SportsInLineStepFragment) {
        val tabLayout = fragment.linesTabLayout
        val viewPager = fragment.linesViewPager
        tabLayout.setupWithViewPager(viewPager)
    }
}
