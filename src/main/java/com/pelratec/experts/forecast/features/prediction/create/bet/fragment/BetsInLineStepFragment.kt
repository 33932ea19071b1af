/*
 * Shows a step's coefficients as a prematch expandable list or a live grid, and turns taps into
 * coupon changes through the presenter. Each show call builds a fresh adapter. Prematch clicks
 * return through createAdapter into processCoefBtnClick, which edits the coupon and advances the
 * stepper, or into processAddToCartBtnClick, which edits it and stays on the step. Navigation
 * callbacks first cancel the timer held by CommonBetsFragment. The fragment must sit inside a
 * CouponCreationFragment, whose views it reaches directly.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.utils.CircleAnimationUtil
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.BetGroupAdapter
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefViewType
import com.pelratec.experts.forecast.model.BetGroup
import com.pelratec.experts.forecast.model.LineCoef
import com.stepstone.stepper.StepperLayout

class BetsInLineStepFragment: CommonBetsStepFragment(){


    /**
     * Set up on first access: fixed size, vertical layout, and scroll listeners cleared. Change
     * animations are off, so rebinding an item after a selection change does not cross-fade.
     */
    private val betsExpandableList: RecyclerView by viewLazy {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.bets_expandable_list)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.clearOnScrollListeners()
        (recyclerView.itemAnimator as? DefaultItemAnimator)
            ?.setSupportsChangeAnimations(false)
        recyclerView
    }


    private val betsLiveList: RecyclerView by viewLazy {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.bets_live_list)
        // Six spans let a row hold one full-width item (6), three items (2) or two items (3).
        val layoutManager = GridLayoutManager(recyclerView.context,6)
        layoutManager.setSpanSizeLookup(object: GridLayoutManager.SpanSizeLookup() {
            // Names take the full row, small cells a third of it, other cells half
            override fun getSpanSize(position: Int): Int {
                // With no adapter the type is null, and the fallback span of 3 applies.
                var type = recyclerView.adapter?.getItemViewType(position)
                val spanCount: Int
                spanCount =
                    if(type == CoefViewType.CoefItemType.COEF_NAME.value) 6
                    else if(type == CoefViewType.CoefItemType.COEF_CELL_SMALL.value) 2
                    else 3
                return spanCount
            }
        })
        recyclerView.layoutManager = layoutManager
        recyclerView
    }

    private fun createAdapter(bets: MutableList<BetGroup>): BetGroupAdapter {
        val onBetBtnClickListener = object: BetGroupAdapter.OnBetBtnClickListener{
            override fun onBetBtnClick(item: LineCoef, textView: TextView) {
                processAddToCartBtnClick(item,textView)
            }

            override fun onBetSelect(item: LineCoef) {
                // This listener gets no position, so 0 is passed.
                processCoefBtnClick(item, 0)
            }
        }
        return BetGroupAdapter(bets, R.layout.li_select_coef).also {
            it.setOnBetBtnClickListener(onBetBtnClickListener)
        }
    }

    private fun playCircleAnimation(targetView: TextView) {
        val location = IntArray(2)
        // Only the tapped view's horizontal screen position is used; the vertical target is 0.
        targetView.getLocationOnScreen(location)
        CircleAnimationUtil().setActivity(activity)
            .setTargetView(targetView)
            .setTargetPosition(location[0].toFloat(),0.0F)
            .start2()
    }


    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        // The timer may be null; it is stopped before the stepper is told to complete.
        CommonBetsFragment.getTimer()?.cancel()
        callback?.complete()
    }

    fun onHideContent() {
        betsExpandableList.visibility = View.GONE
        betsLiveList.visibility = View.GONE
    }

    /**
     * Refreshing is left to the parent, and the cast throws if the fragment is hosted elsewhere.
     */
    override fun initViews() {
        (parentFragment as CouponCreationFragment).initViews()
    }


    override fun processCoefBtnClick(coef: LineCoef, position: Int) {
        if(validateBet()){
            // When presenter.containsEvent() is true the coefficient is added; otherwise it
            // replaces the coupon's current one.
            if(presenter.containsEvent()){
                presenter.addCoefToCoupon(coef)
            }
            else {
                presenter.replaceCoefInCoupon(coef)
            }
            val container = parentFragment as CouponCreationFragment
            // The stepper is looked up in the parent's view, and proceed is skipped if it is not
            // found.
            val stepper = container.view?.findViewById<StepperLayout>(R.id.idLowerW5)
            stepper?.proceed()
        }
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        CommonBetsFragment.getTimer()?.cancel()
        // With both adapters detached, the lists stay empty until a show call sets a new adapter.
        betsExpandableList.adapter = null
        betsLiveList.adapter = null
        callback?.goToNextStep()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun processAddToCartBtnClick(coef: LineCoef, textView: TextView) {
        if(validateBet()){
            if(presenter.containsEvent()){
                presenter.addCoefToCoupon(coef)
            }
            else {
                presenter.replaceCoefInCoupon(coef)
            }
            // Unlike processCoefBtnClick, this stays on the step: it animates the tapped view and
            // refreshes through the parent.
            playCircleAnimation(textView)
            initViews()
        }
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        CommonBetsFragment.getTimer()?.cancel()
        betsExpandableList.adapter = null
        betsLiveList.adapter = null
        // Going back also asks the presenter to clear an empty selection, which going forward does
        // not.
        presenter.clearEmptySelection()
        callback?.goToPrevStep()
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.bets_empty_text).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.bets_live_list).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.bets_expandable_list).visibility = View.GONE
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.bets_empty_text).visibility = View.GONE
        requireView().run {
            // Only one list is shown again: the live grid when presenter.isSelectedItemChecked()
            // is true, otherwise the prematch list.
            if(presenter.isSelectedItemChecked()){
                findViewById<RecyclerView>(R.id.bets_live_list).visibility = View.VISIBLE
            }
            else{
                findViewById<RecyclerView>(R.id.bets_expandable_list).visibility = View.VISIBLE
            }
        }
    }

    override fun showPrematchCoefs(coefs: List<LineCoef>) {
        betsExpandableList.apply {
            visibility = View.VISIBLE
            // Each call replaces the adapter with one built from the groups that buildBetGroups
            // makes.
            adapter = createAdapter(buildBetGroups(coefs))
            invalidate()
        }
    }

    override fun showLiveCoefs(coefs: List<LineCoef>) {
        betsLiveList.apply {
            visibility = View.VISIBLE
            // Only the adapter swap is posted to the UI thread, while visibility is set on the
            // calling thread; Activity.runOnUiThread runs the block at once when already on that
            // thread.
            requireActivity().runOnUiThread {
                adapter = createCoefAdapter(buildViewTypeList(coefs))
                invalidate()
            }
        }
    }

}
