/*
 * Shows the sports list passed in the fragment arguments as checkable rows, with a select-all
 * checkbox and the total count. Row toggles come back through onSportSelected, and select-all
 * clicks come from its own listener. Both change the selected flags in place on the shared
 * SportItem list. Each change syncs the select-all box and persists the selection: all selected
 * clears the tops filter, otherwise the full list is saved.
 */
package com.pelratec.experts.forecast.features.event.top.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.features.event.top.adapter.OnSportSelectedListener
import com.pelratec.experts.forecast.features.event.top.adapter.SportFilterAdapter
import com.pelratec.experts.forecast.model.SportItem
import javax.inject.Inject

class SportFilterFragment : MvpBaseFragment(),
    OnSportSelectedListener {

    /**
     * Null until onActivityCreated reads the arguments; the adapter gets these same items, whose
     * flags are changed in place.
     */
    private var sports: List<SportItem>? = null

    @Inject
    lateinit var ph: PreferencesHelper

    override fun onSportSelected(sportId: Int, selected: Boolean) {

        // first throws if no item has this sportId, so ids from the adapter must come from this
        // list.
        sports
            ?.first { item -> item.sport.id == sportId }
            ?.also { item -> item.selected = selected }

        updateSelectAllCheckbox()
        notifySelectionChanged(sports)
    }

    override fun initViews() {
        requireMainActivity().showFilterToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fr_sport_filter, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every array element is cast to SportItem; a missing argument leaves sports null, and
        // setupViews then shows no rows.
        sports = arguments
            ?.getParcelableArray(PARAM_SPORTS_LIST)
            ?.map { parcelable -> parcelable as SportItem }
            ?.toList()

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {

        // Init recyclerView sports
        view?.findViewById<RecyclerView>(R.id.sportsList)?.apply {

            this.setHasFixedSize(false)

            layoutManager = LinearLayoutManager(context)
            this.clearOnScrollListeners()

        }

        sports?.apply { showSports(this) }

        // Example: counts 5, 3 and 2 show "10"; a null list sets the text to null.
        requireView().findViewById<TextView>(R.id.sportsCount).text =  sports
            ?.fold(0) { acc, sport -> acc + sport.count }
            ?.toString()

        // Handle checkbox selection
        requireView().findViewById<CheckBox>(R.id.selectAll).setOnClickListener { v ->

            val checkBox = (v as CheckBox)
            // A click has already toggled the box, so state is the new value that is then applied
            // to every sport.
            val state = checkBox.isChecked

            sports?.apply {
                this.forEach { sportItem ->
                    sportItem.selected = state
                }
            }

            sports?.apply { showSports(this) }

            notifySelectionChanged(sports)

        }

        updateSelectAllCheckbox()
    }

    /**
     * Example: with three sports and one deselected, saveTopsFilter receives the whole list, flags
     * included; with all selected, the filter is cleared. A null list saves nothing.
     */
    private fun notifySelectionChanged(sports: List<SportItem>?) =
        if (allSelected(sports) == true) {
            ph.clearTopsFilter()
        } else {
            sports?.apply { ph.saveTopsFilter(this) }
        }

    private fun updateSelectAllCheckbox() {
        requireView().findViewById<CheckBox>(R.id.selectAll).isChecked = allSelected(sports) == true
    }

    /**
     * A null selected flag counts as selected, and an empty list gives true; a null list gives
     * null, which callers treat as false.
     */
    private fun allSelected(sports: List<SportItem>?) =
        sports?.all { sportItem -> sportItem.selected != false }

    private fun showSports(sports: List<SportItem>) {

        // A new adapter is built on every call rather than updating the existing one.
        val adapter = createAdapter(sports)
        view?.findViewById<RecyclerView>(R.id.sportsList)?.apply { this.adapter = adapter }
        view?.findViewById<RecyclerView>(R.id.sportsList)?.invalidate()
    }

    private fun createAdapter(sports: List<SportItem>) = SportFilterAdapter(sports, this)

    companion object {

        // Callers must put a Parcelable array of SportItem under this key, since each element is
        // cast.
        const val PARAM_SPORTS_LIST = "com.pelratec.experts.forecast.features.event.filter.sports"
    }

}
