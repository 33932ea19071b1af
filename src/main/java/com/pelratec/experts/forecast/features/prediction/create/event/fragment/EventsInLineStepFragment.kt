/*
 * Shows the events available for the current coupon item as one stepper step, and blocks moving on
 * until one is chosen. Becoming the selected step asks EventsInLinePresenter to load events for
 * the item's id and start time. The presenter answers through showEventsInLine,
 * showEmptyResultDialog, showError or goToBetSelection. Row taps update the adapter's highlight
 * and then reach the presenter. The coupon item comes from PreferencesHelper, and the step counts
 * as complete once that item has an endTime.
 */
package com.pelratec.experts.forecast.features.prediction.create.event.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.ui.manager.WrapContentLinearLayoutManager
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.features.prediction.create.event.EventsInLinePresenter
import com.pelratec.experts.forecast.features.prediction.create.event.EventsInLineView
import com.pelratec.experts.forecast.features.prediction.create.event.adapter.EventsInLineAdapter
import com.pelratec.experts.forecast.features.prediction.create.adapter.UpdateDataClickListener
import com.stepstone.stepper.Step
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import javax.inject.Inject
import kotlinx.android.synthetic.main.fr_select_match_step.*

class EventsInLineStepFragment : PresenterFragment(), EventsInLineView, UpdateDataClickListener, Step {

    @InjectPresenter
    lateinit var presenter: EventsInLinePresenter

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @ProvidePresenter
    fun providePresenter(): EventsInLinePresenter {
        // Builds the presenter from the fragment's scope and attaches this fragment as its view
        // before handing it over.
        val presenter = getOrOpenScope().getInstance(EventsInLinePresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun initViews() {
    }

    // Set once in onAttach, ahead of any view, so it already exists when the eventsList lazy block
    // hands it to the recycler view.
    private lateinit var eventsAdapter: EventsInLineAdapter

    // Set up on first access for each view, which must come after onCreateView has inflated the
    // recycler view.
    private val eventsList by viewLazy {
        eventsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = eventsAdapter
        }
    }

    // Row index to highlight, or -1 for none. It is cleared in onPause and recomputed whenever
    // events arrive, but the adapter only receives it when it is created.
    private var selectedPosition: Int = -1

    private fun createAdapter(events: List<ViewType>) = EventsInLineAdapter(events, context, selectedPosition).apply {
        setClickListener(this@EventsInLineStepFragment)
    }

    override fun onItemClicked(position: Int) {
        eventsAdapter.setSelectedPosition(position)
        presenter.onEventClicked(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
        // preferencesHelper stays unset until this injection, so couponItem can't be read before
        // onCreate has run.
        getOrOpenScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_select_match_step, container, false)
    }

    override fun onAttach(context: Context) {
        eventsAdapter = createAdapter(emptyList())
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        selectedPosition = -1
    }

    override fun showEventsInLine(events: List<ViewType>) {
        // The coupon item's endTime identifies the chosen event, so its index restores the
        // highlight. With no stored endTime the lookup is done with -1.
        selectedPosition = presenter.indexOfEvent(couponItem?.endTime ?: -1)
        // The existing adapter is reused: its items are replaced and every row is redrawn, rather
        // than a new adapter being set.
        eventsList.adapter.let {
            (it as EventsInLineAdapter).apply {
                setItems(events)
                notifyDataSetChanged()
            }
        }
    }

    override fun showEmptyResultDialog() {
        DialogHelper.showInfoDialog(
                this,
                getString(R.string.add_frcst_msg_title),
                getString(R.string.add_frcst_msg_no_matches)
        )
    }

    override fun showError(errorMessage: String?) {
        val snackbar = Snackbar.make(rootLayout, getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun verifyStep(): VerificationError? {
        // The stepper moves on only when this returns null; otherwise it calls onError with this
        // message.
        return if (hasSelectedEvent()) null else VerificationError(getString(R.string.add_frcst_choose_match_err))
    }

    override fun onError(error: VerificationError) {
        Toast.makeText(context, error?.errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onSelected() {
        // Events are loaded only for a positive start time; otherwise this step is skipped
        letIfAllNonNull2(couponItem?.itemId, couponItem?.startTime) { itemId, startTime ->
            if (startTime > 0)
                presenter.loadEvents(itemId, startTime)
            else
                goToNextStep()
        }

    }

    private fun hasSelectedEvent() = couponItem?.endTime != null

    // Advances the parent's stepper. The parent must be a CouponCreationFragment or the cast
    // throws. Nothing happens if the parent has no view or no StepperLayout with that id.
    private fun goToNextStep() {
        (parentFragment as CouponCreationFragment).view?.findViewById<StepperLayout>(R.id.idLowerW5)?.proceed()
    }

    override fun goToBetSelection() {
        (parentFragment as CouponCreationFragment).view?.findViewById<StepperLayout>(R.id.idLowerW5)?.proceed()
    }

    // Read fresh on each access, so it is null when no coupon is stored or the coupon has no
    // current item.
    private val couponItem: CouponDataHolder.CouponItem?
        get() = preferencesHelper.coupon?.currentItem

    fun onBackRequested() {
        (parentFragment as CouponCreationFragment).onReturn()
    }

}
