/*
 * Stepper step that reuses the common bets screen inside a coupon form. Clicking a coefficient
 * that passes validateBet adds it to the coupon and advances the parent's stepper. verifyStep
 * blocks leaving the step until a coefficient is selected, and onError shows the reason as a
 * toast. Bets are loaded both on resume and whenever the stepper selects the step.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.model.LineCoef
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

abstract class CommonBetsStepFragment : CommonBetsFragment(), BlockingStep {

    override fun processCoefBtnClick(coef: LineCoef, position: Int) {
        if (validateBet()) {
            presenter.addCoefToCoupon(coef)
            // The parent fragment must be a CouponCreationFragment; any other parent makes this
            // cast throw.
            val formFragment = parentFragment as CouponCreationFragment
            val stepper = formFragment.view?.findViewById<StepperLayout>(R.id.idLowerW5)
            stepper?.proceed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_select_coef_step, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getOrOpenScope().inject(this)

        setHasOptionsMenu(true)
        setRefreshing(false)
    }

    override fun onResume() {
        super.onResume()
        // onPause cancelled the shared timer, so live mode restarts it here before loading.
        if (isLiveMode) startRefreshTimer()
        presenter.loadBetsForSelectedItem()
    }

    /**
     * The stepper calls this each time the step is shown again (onResume runs only once), so the
     * bets of the event picked on the step before are loaded here.
     */
    override fun onSelected() {
        presenter.loadBetsForSelectedItem()
    }

    override fun onError(error: VerificationError) {
        val errorMsg = error.errorMessage
        showToast(errorMsg)
    }

    override fun verifyStep(): VerificationError? {
        // Returning null lets the stepper move on; the error object is handed to onError instead.
        return if (presenter.hasSelectedCoefId()) null
        else VerificationError(getString(R.string.add_frcst_choose_bet_err))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun goToCart() {
        // Rebuilds the options menu, which was enabled in onCreate, so it reflects the cart after
        // a change.
        activity?.invalidateOptionsMenu()
    }
}
