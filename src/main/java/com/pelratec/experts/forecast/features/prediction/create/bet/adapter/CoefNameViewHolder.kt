package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import pl.bclogic.pulsator4droid.library.PulsatorLayout

/**
 * Shows a name and starts the pulsator animation each time it is bound.
 */
class CoefNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private val nameView = itemView.findViewById<TextView>(R.id.tv_title)
    private val pulsator = itemView.findViewById<PulsatorLayout>(R.id.pulsator)

    fun bindName(name: String) {
        nameView?.text = name
        // Runs on every bind, including rebinds of a recycled holder; if either view is missing
        // from the layout, its step is skipped.
        pulsator?.start()
    }
}
