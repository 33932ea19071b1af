/*
 * Hosts a multi-step coupon-creation stepper, but first sends the user to authentication when no
 * user hash is stored. The starting step comes from the coupon holder's savedPosition, or from the
 * saved instance state when that is 0. onPause writes the current step back to the holder only for
 * a confirmed coupon, and onSaveInstanceState stores it under "position". Back presses and the
 * toolbar's second action lead to the event details, but only when an event id came in the
 * arguments.
 */
package com.pelratec.experts.forecast.features.prediction.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.prediction.create.adapter.ForecastStepperFragmentAdapter
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import javax.inject.Inject

class CouponCreationFragment : MvpBaseFragment(),
        StepperLayout.StepperListener {

    private var eventId: Long? =  null
    private lateinit var stepperLayout: StepperLayout

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments exist but lack this key, getLong yields 0 rather than null, so eventId is
        // null only when there are no arguments at all.
        eventId = arguments?.getLong("com.pelratec.sport.forecast.features.from.event.id")

        // Without a stored user hash, the stepper is never set up and the user is sent to the auth
        // screen instead.
        if(!preferencesHelper.hasUserHash()) {
            findNavController().navigate(R.id.nav_fragment_to_auth)
        } else {
            stepperLayout = view.findViewById(R.id.idLowerW5)

            // Resume from the step saved in the holder, otherwise from the saved instance state
            var step = getCouponHolder()?.savedPosition ?: 0

            // A holder position of 3 starts at step 3. A holder position of 0 with a saved
            // "position" of 2 starts at step 2. With neither, the stepper starts at 0.
            if(step == 0) {
                step = savedInstanceState?.getInt("position") ?: 0
            }

            stepperLayout.apply {
                offscreenPageLimit = 5
                setAdapter(
                    ForecastStepperFragmentAdapter(
                        childFragmentManager,
                        requireContext(),
                        preferencesHelper
                    ), step)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fr_forecast_layout_main, container, false)
    }

    private fun openEventDetails() {
        eventId?.let {
            ApplicationNavigator.navigateToEventsByEvent(findNavController(), it)
        }
    }

    /**
     * A missing holder counts as not confirmed.
     */
    private fun isCouponReady(): Boolean = getCouponHolder()?.confirmed ?: false
    private fun getCouponHolder() = preferencesHelper.coupon
    /**
     * Looks the stepper up through the view instead of the lateinit field, so it returns 0 when
     * the view is gone or the stepper was never set up.
     */
    private fun getCurrentStepPosition(): Int = view?.findViewById<StepperLayout>(R.id.idLowerW5)?.currentStepPosition ?: 0

    /**
     * For a confirmed coupon at step 2, the holder keeps 2. An unconfirmed coupon resets to 0, so
     * the next opening falls back to the saved instance state.
     */
    override fun onPause() {
        super.onPause()
        getCouponHolder()?.let { holder ->
            holder.savedPosition = if(isCouponReady()) getCurrentStepPosition() else 0
        }
        
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position", getCurrentStepPosition())
        super.onSaveInstanceState(outState)
    }

    override fun onReturn() {
        onDestroy()
    }

    override fun onStepSelected(newStepPosition: Int) {

    }

    override fun onError(verificationError: VerificationError) {

    }

    override fun onCompleted(completeButton: View) {

    }

    /**
     * Counts the holder's items, giving 0 when there is no holder.
     */
    private fun getCouponCount(): Int {
        return getCouponHolder()?.items?.size ?: 0
    }

    private fun registerBackCallback() {
        // Tied to this fragment's lifecycle, so back goes to the event details only while this
        // screen is active; with no event id back falls through to the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (eventId == null) {
                        // Disabling this callback before re-dispatching lets the press reach the
                        // next callback or the default behaviour, instead of coming straight back
                        // here.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        openEventDetails()
                    }
                }
            })
    }

    /**
     * The first toolbar action jumps the stepper to position 4. The second opens the event
     * details, which does nothing when there is no event id.
     */
    override fun initViews() {
        requireMainActivity().showAddForecastToolbar(getCouponCount(), { _ ->
            view?.findViewById<StepperLayout>(R.id.idLowerW5)?.currentStepPosition = 4
        }, { _ ->
            openEventDetails()
        })
    }

    companion object
}
