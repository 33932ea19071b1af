/*
 * Runs the review step of the coupon wizard as a stepper BlockingStep. Each time the step is
 * shown, onSelected fills the list, total coefficient, stake bar, comment and paid box from the
 * presenter. verifyStep stops completion while the coupon is empty. onCompleteClicked writes the
 * inputs back to the presenter and submits the coupon. The presenter comes from the fragment's
 * scope and answers through processAddPredictionResult.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.features.prediction.create.cart.CartStepPresenter
import com.pelratec.experts.forecast.features.prediction.create.cart.CartStepView
import com.pelratec.experts.forecast.features.prediction.create.cart.adapter.CouponItemAdapter
import com.pelratec.experts.forecast.features.prediction.feed.common.express.OnRemoveBtnClickListener
import com.pelratec.experts.forecast.model.AddPredictionResult
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import kotlinx.android.synthetic.main.fr_cart_review_step.*

/**
 * Last step of the forecast wizard: lists the coupon items (removable), takes the stake percent,
 * the paid flag (kappers only) and a comment, and publishes the coupon when the stepper completes.
 */
class CartReviewStepFragment : PresenterFragment(), CartStepView, BlockingStep {

    @InjectPresenter
    lateinit var presenter: CartStepPresenter

    @ProvidePresenter
    fun providePresenter(): CartStepPresenter {
        // The result callbacks go to the view set here.
        val presenter = getOrOpenScope().getInstance(CartStepPresenter::class.java)
        presenter.view = this
        return presenter
    }

    // Gives the PresenterFragment base class this step's presenter.
    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set again whenever the view is created, because Moxy may keep the presenter across a
        // recreated fragment and its callbacks must reach the current instance.
        presenter.view = this
        return inflater.inflate(R.layout.fr_cart_review_step, container, false)
    }

    /**
     * This step must be hosted inside CouponCreationFragment, or the cast throws.
     */
    override fun initViews() {
        (parentFragment as CouponCreationFragment).initViews()
    }

    override fun onSelected() {
        // The coupon may have changed on the earlier steps, so the list is rebuilt on every entry.
        cart_review_list.layoutManager = LinearLayoutManager(context)
        // The adapter gets its own copy of the items, so each removal is applied to the presenter
        // and the adapter separately. With items A, B, C and position 1 removed, both lists become
        // A, C and stay aligned by index.
        cart_review_list.adapter = CouponItemAdapter(ArrayList(presenter.getCouponItems()), requireContext(),
            object : OnRemoveBtnClickListener {
                override fun onRemoveClick(item: CouponDataHolder.CouponItem, position: Int) {
                    presenter.removeCouponItem(position)
                    (cart_review_list.adapter as CouponItemAdapter).removeItem(position)
                    // The total is recomputed from the presenter after the removal, not from the
                    // adapter's list.
                    showTotalCoef()
                    initViews()
                }
            })
        showTotalCoef()
        // A null value from getCouponCount starts the stake bar at 1.
        cart_review_stake.progress = presenter.getCouponCount() ?: 1
        cart_review_comment.setText(presenter.getComment())
        // Only kappers may publish a paid prediction.
        if (presenter.isKapper()) cart_review_paid.show() else cart_review_paid.hide()
    }

    private fun showTotalCoef() {
        cart_review_total_coef.text = presenter.getTotalCoef().toString()
    }

    /**
     * The coupon can be published only when it holds at least one item.
     */
    override fun verifyStep(): VerificationError? {
        // A non-null error makes the stepper call onError instead of completing.
        return if (presenter.isCouponEmpty()) VerificationError(getString(R.string.add_frcst_choose_bet_err))
        else null
    }

    override fun onError(error: VerificationError) {
        Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show()
    }

    // Moves on at once, since this step does no work on Next.
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.goToNextStep()
    }

    /**
     * Stores the stake and comment in the coupon, then sends it; the stepper completes once the
     * request is on its way, the result comes back through processAddPredictionResult.
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        // The text may be null. The stored comment then falls back to an empty string, while
        // submitPrediction receives the raw value.
        val comment = cart_review_comment.text?.toString()
        presenter.setComment(comment ?: "")
        presenter.setProgress(cart_review_stake.progress)
        // Saved after setComment and setProgress, so the stored coupon carries the current comment
        // and stake.
        presenter.saveCoupon()
        // The paid flag is read from the checkbox even when the box is hidden for non-kappers.
        presenter.submitPrediction(cart_review_stake.progress, cart_review_paid.isChecked, comment, presenter.getBets())
        callback.complete()
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    /**
     * On success the coupon is cleared and the wizard is left; when the server reports changed
     * coefficients they are written into the coupon and the list is shown again for another try.
     */
    override fun processAddPredictionResult(addPredictionResult: AddPredictionResult?) {
        // A null result and a null status both count as failure. For example, a null result skips
        // the coefficient update and shows the fallback error text.
        if (addPredictionResult?.status == true) {
            presenter.clearCoupon()
            findNavController().navigateUp()
        } else {
            addPredictionResult?.coefUpdates?.let {
                // The updated coefficients are stored first, so onSelected rebuilds the list and
                // total from the new values.
                presenter.applyCoefUpdates(it)
                onSelected()
            }
            showAddPredictionError(addPredictionResult?.message)
        }
    }

    override fun showAddPredictionError(error: String?) {
        // A null message falls back to the app_err_fatal string.
        Toast.makeText(context, error ?: getString(R.string.app_err_fatal), Toast.LENGTH_LONG).show()
    }
}
