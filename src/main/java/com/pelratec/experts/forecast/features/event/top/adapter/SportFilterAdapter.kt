/*
 * Lists sport filter rows from li_filter_sport, each with a name, an event count, a logo and a
 * checkbox. onBindViewHolder fills a SportFilterViewHolder and wires its checkbox to the
 * OnSportSelectedListener, which gets the sport id and new state on every toggle after binding.
 * The adapter never writes back to the SportItem, so keeping selected in step is left to the
 * callback's owner.
 */
package com.pelratec.experts.forecast.features.event.top.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.SportItem
import pl.bclogic.pulsator4droid.library.PulsatorLayout

/**
 * The sports list and callback are fixed at construction, and a row reads selected only when it is
 * bound.
 */
class SportFilterAdapter(
    private val sports: List<SportItem>,
    private val callback: OnSportSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = sports.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sportItem = sports[position]
        val sport = sportItem.sport
        with(holder as SportFilterViewHolder) {
            sportName?.text = sport.name
            countText?.text = sportItem.count.toString()
            selectedCheckBox?.setOnCheckedChangeListener(null)
            // Comparing with true leaves the box unchecked unless selected is exactly true.
            selectedCheckBox?.isChecked = sportItem.selected == true

            // A sport with a logo shows it and stops the pulsing, while one without hides the logo
            // and pulses instead; both branches set both views, so recycled rows are reset.
            if (sport.logoId != null) {
                sportLogo.show()
                sportLogo?.setImageResource(sport.logoId)

                pulsator?.stop()
            } else {
                sportLogo.makeInvisible()
                pulsator?.start()
            }

            // This listener is set after isChecked is assigned above. The previous row's listener
            // is cleared before that assignment, so binding a recycled holder reports nothing.
            // Moving this line above the isChecked assignment would change which callbacks fire.
            selectedCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                callback.onSportSelected(sport.id, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.li_filter_sport, viewGroup, false)
        return SportFilterViewHolder(v)
    }

    /**
     * Finds the row's views once per holder, and each may be null if the layout lacks its id.
     */
    class SportFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sportLogo: ImageView?
        val sportName: TextView?
        val countText: TextView?
        val selectedCheckBox: CheckBox?
        val pulsator: PulsatorLayout?

        init {
            sportLogo = itemView.findViewById(R.id.sport_logo)
            sportName = itemView.findViewById(R.id.sport_name_text)
            countText = itemView.findViewById(R.id.count_text)
            selectedCheckBox = itemView.findViewById(R.id.sport_checkbox)
            pulsator = itemView.findViewById(R.id.pulsator_sport)
        }
    }
}
