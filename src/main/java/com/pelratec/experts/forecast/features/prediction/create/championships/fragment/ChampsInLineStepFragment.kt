/*
 * Runs the championship step of a stepper: it lists championships, lets the user filter them and
 * select one, and lets the stepper move on only once one is chosen. A scoped presenter owns the
 * data and the selection; the fragment forwards searches and clicks to it and gets lists back
 * through showChampsInLine. champsAdapter is created in onAttach and is the only adapter used;
 * clearAdapter detaches it and showChampsInLine reattaches it. Data loads when the stepper selects
 * this step.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.manager.WrapContentLinearLayoutManager
import com.pelratec.experts.forecast.features.prediction.create.CouponCreationFragment
import com.pelratec.experts.forecast.features.prediction.create.adapter.HighlightItemAdapter
import com.pelratec.experts.forecast.features.prediction.create.adapter.UpdateDataClickListener
import com.pelratec.experts.forecast.features.prediction.create.championships.ChampsInLinePresenter
import com.pelratec.experts.forecast.features.prediction.create.championships.ChampsInLineView
import com.pelratec.experts.forecast.features.prediction.create.championships.adapter.ChampsInLineAdapter
import com.pelratec.experts.forecast.model.LineChamp
import com.stepstone.stepper.Step
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

class ChampsInLineStepFragment : PresenterFragment(), ChampsInLineView, UpdateDataClickListener, Step {

    @InjectPresenter
    lateinit var presenter: ChampsInLinePresenter
    private lateinit var champsAdapter: ChampsInLineAdapter
    /**
     * Index of the selected championship, where -1 means none; it is given to the adapter at
     * creation and refreshed from the presenter in showChampsInLine.
     */
    private var selectedPosition = -1
    /**
     * On first resolution this sets its own LinearLayoutManager over the one set in onViewCreated
     * and binds champsAdapter, which onAttach has already created.
     */
    private val champsList: RecyclerView by viewLazy {
        requireView().findViewById<RecyclerView>(R.id.forecast_championship_recyclerView).apply {
            setHasFixedSize(true)
            layoutManager =  LinearLayoutManager(context)
            clearOnScrollListeners()
            adapter = champsAdapter
        }
    }

    @ProvidePresenter
    fun createPresenter() = getOrOpenScope().getInstance(ChampsInLinePresenter::class.java).apply {
        this.view = this@ChampsInLineStepFragment
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrOpenScope()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_select_championship, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        requireView().findViewById<RecyclerView>(R.id.forecast_championship_recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        setupSearch()
    }

    override fun onAttach(context: Context) {
        // Created before super.onAttach with an empty list so that champsList always has an
        // adapter to bind; real data arrives through showChampsInLine.
        champsAdapter = createAdapter(emptyList())
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Makes the fragment the click listener, so row clicks end in onItemClicked.
     */
    private fun createAdapter(champs: List<LineChamp>) = ChampsInLineAdapter(champs, context, selectedPosition).apply {
        this.setClickListener(this@ChampsInLineStepFragment)
    }

    private fun clearAdapter() {
        champsList.adapter = null
        champsList.invalidate()
    }

    private fun searchChamps(queryStr: String?) {
        showChampsInLine(presenter.filterChamps(queryStr))
    }

    override fun onError(error: VerificationError) {
        Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * The stepper calls this before leaving the step; null lets it proceed, otherwise onError
     * shows the message as a toast.
     */
    override fun verifyStep(): VerificationError? {
        return if (presenter.hasSelectedChampionship()) {
            null // Returns null if there is no verification error
        } else {
            val errorMessage = getString(R.string.add_frcst_choose_champ_err)
            VerificationError(errorMessage)
        }
    }

    /**
     * The champ given to the presenter is read from the adapter's current list, which may be a
     * filtered one, at the clicked position.
     */
    override fun onItemClicked(position: Int) {
        (champsList.adapter as ChampsInLineAdapter).run {
            setSelectedPosition(position)
            champs?.let { presenter.selectChamp(it[position]) }
        }
    }

    override fun showChampsInLine(champs: List<LineChamp>) {
        with(champsList) {
            // Reattaches first, since clearAdapter may have set the adapter to null.
            adapter = champsAdapter
            champsList.adapter?.let {
                (it as ChampsInLineAdapter).run {
                    this.champs = champs
                    notifyDataSetChanged()
                    // With a selection, scrolls to the index the presenter reports, skipping the
                    // scroll when that index is -1; without one, removes any highlight left from
                    // an earlier list.
                    if(presenter.hasSelectedChampionship()) {
                        selectedPosition = presenter.getSelectedChampIndex()
                        if (selectedPosition > -1) champsList.layoutManager?.scrollToPosition(selectedPosition)
                    } else {
                        (it as HighlightItemAdapter).clearSelection()
                    }
                }
            }
        }
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.forecast_championship_emptyView).show()
        requireView().findViewById<RecyclerView>(R.id.forecast_championship_recyclerView).hide()
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.forecast_championship_emptyView).hide()
        requireView().findViewById<RecyclerView>(R.id.forecast_championship_recyclerView).show()
    }

    override fun showError(errorMessage: String?) {
        // Shows the generic fatal-error text in a long snackbar anchored to the search view.
        Snackbar.make(requireView().findViewById<SearchView>(R.id.forecast_championship_searchView), getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
    }

    override fun onSelected() {
        presenter.loadChampsForSelectedSport()
    }

    override fun goToEventSelection() {
        // Detaches the list, clears the search text without submitting, then tells the parent's
        // StepperLayout to proceed. Clearing a non-empty query still fires onQueryTextChange,
        // which runs searchChamps with an empty string.
        clearAdapter()
        clearSearchQuery(requireView().findViewById(R.id.forecast_championship_searchView))
        (parentFragment as CouponCreationFragment).view
                ?.findViewById<StepperLayout>(R.id.idLowerW5)?.proceed()
    }


    private fun setupSearch() {
        requireView().findViewById<SearchView>(R.id.forecast_championship_searchView).apply {
            queryHint = activity?.getString(R.string.add_frcst_champs_search)
            isActivated = true
            // Opens the search field without a tap, then drops focus so the keyboard does not
            // appear at once.
            onActionViewExpanded()
            clearFocus()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filters on every keystroke; on submit it filters again and drops focus to
                    // close the keyboard.
                    searchChamps(newText)
                    return true
                }
                override fun onQueryTextSubmit(query: String?): Boolean {
                    searchChamps(query)
                    clearFocus()
                    return true
                }
            })
        }
    }

    private fun clearSearchQuery(searchView: SearchView) {
        searchView.setQuery("", false)
    }

}
