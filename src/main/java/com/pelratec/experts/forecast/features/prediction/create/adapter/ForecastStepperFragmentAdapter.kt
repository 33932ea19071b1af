/*
 * Supplies the five pages of the stepstone stepper wizard for creating a forecast. createStep
 * builds a new fragment for each position, and getViewModel gives each page its title and its back
 * and forward button labels. Positions 0 to 4 run from sport choice through championship, event
 * and bet to the cart review. The last page gets its own button labels for sending the forecast or
 * going back to the line.
 */
package com.pelratec.experts.forecast.features.prediction.create.adapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.features.prediction.create.bet.fragment.BetsInLineStepFragment
import com.pelratec.experts.forecast.features.prediction.create.cart.fragment.CartReviewStepFragment
import com.pelratec.experts.forecast.features.prediction.create.championships.fragment.ChampsInLineStepFragment
import com.pelratec.experts.forecast.features.prediction.create.event.fragment.EventsInLineStepFragment
import com.pelratec.experts.forecast.features.prediction.create.sports.fragment.SportsInLineStepFragment
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel

class ForecastStepperFragmentAdapter(fm: FragmentManager, context: Context,
                                     prefHelper: PreferencesHelper) : AbstractFragmentStepAdapter(fm, context) {

    private val preferencesHelper: PreferencesHelper

    init {
        preferencesHelper = prefHelper
    }

    override fun createStep(position: Int) : Step {
        val b: Bundle = Bundle()
        // Each call builds a new fragment; any position outside 0..4 also gets the cart review
        // fragment, so getCount and both when blocks must change together.
        val s : Step = when(position) {
            0 -> SportsInLineStepFragment()
            1 -> ChampsInLineStepFragment()
            2 -> EventsInLineStepFragment()
            3 -> BetsInLineStepFragment()
            4 -> CartReviewStepFragment()
            else -> CartReviewStepFragment()
        }
        b.putInt(stepPositionKey, position)
        return s
    }

    override fun getViewModel(position: Int): StepViewModel {
        // Every page starts with the same forward and backward labels, and only position 4
        // overrides them below.
        val builder: StepViewModel.Builder = StepViewModel.Builder(context)
                .setEndButtonLabel(R.string.add_frcst_btn_forward)
                .setBackButtonLabel(R.string.add_frcst_btn_backward)
        // A position outside 0..4 gets no title and keeps the default labels.
        when(position) {
            0 -> builder.setTitle(R.string.add_frcst_choose_line)
            1 -> builder.setTitle(R.string.add_frcst_choose_championship)
            2 -> {
                builder.setTitle(R.string.add_frcst_choose_match)
            }
            3 -> {
                builder.setTitle(R.string.add_frcst_choose_coef)
            }
            // These setters run after the defaults above, so the later labels replace them for the
            // final page only.
            4 -> {
                builder.setTitle(R.string.add_frcst_final)
                        .setBackButtonLabel(R.string.add_frcst_makeforecast_to_line_btn)
                        .setEndButtonLabel(R.string.add_frcst_makeforecast_make_btn)
            }
        }

        return builder.create()
    }

    /**
     * Must match the positions handled in createStep and getViewModel (0..4).
     */
    override fun getCount() : Int {
        return 5
    }

    companion object {
        private val stepPositionKey = "currentStepPosition"
    }

}
