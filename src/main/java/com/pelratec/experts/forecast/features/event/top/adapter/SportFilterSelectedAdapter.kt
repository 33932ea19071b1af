/*
 * Shows the selected sports as compact li_filter_sport_selected items, with no click handling.
 * Each bind chooses between the sport's logo and the name view with a pulsing animation, depending
 * on whether the sport has a logoId.
 */
package com.pelratec.experts.forecast.features.event.top.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.SportItem
import pl.bclogic.pulsator4droid.library.PulsatorLayout

/**
 * Reads only the sport of each SportItem, so its count and selected fields are not used here.
 */
class SportFilterSelectedAdapter(private val sports: List<SportItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = sports.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sport = sports[position].sport
        with(holder as SportFilterSelectedViewHolder) {
            // With a logo, the image is set and the name and pulsator are hidden and stopped;
            // without one, the name and pulsator are shown and the pulsing starts.
            if (sport.logoId != null) {
                sportLogo?.setImageResource(sport.logoId)
                sportName.hide()
                pulsator.hide()
                pulsator?.stop()
            } else {
                sportName.show()
                pulsator.show()
                pulsator?.start()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.li_filter_sport_selected, viewGroup, false)
        return SportFilterSelectedViewHolder(v)
    }

    /**
     * Holds the three views found once at creation, and each is null if the layout lacks its id.
     */
    class SportFilterSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sportLogo: ImageView?
        val sportName: TextView?
        val pulsator: PulsatorLayout?

        init {
            sportLogo = itemView.findViewById(R.id.img_sport_selected)
            sportName = itemView.findViewById(R.id.text_selected)
            pulsator = itemView.findViewById(R.id.pulsator_selected)
        }
    }
}
