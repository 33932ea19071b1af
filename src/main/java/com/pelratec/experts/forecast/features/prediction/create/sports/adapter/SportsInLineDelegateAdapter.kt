/*
 * Shows one selectable sport row in a list: the list's shared adapter calls createViewHolder to
 * inflate the row layout, then bindViewHolder to fill it from a LineSport.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.LineSport
import kotlinx.android.synthetic.main.li_select_sport_step.view.*

class SportsInLineDelegateAdapter : ViewTypeDelegateAdapter {

    // The casts assume this delegate only ever gets its own holders and LineSport items; any other
    // type throws ClassCastException.
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        (holder as SelectSportsHolder).bind(item as LineSport)
    }

    override fun createViewHolder(parent: ViewGroup) = SelectSportsHolder(parent)

    class SelectSportsHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateLayout(R.layout.li_select_sport_step)) {
        // Returns null when the sport has no logoId, and then the logo view keeps whatever image
        // it already had.
        fun bind(item: LineSport): Unit? {
            itemView.sportName.text = item.name
            return item.logoId?.let { itemView.sportLogo.setImageResource(it) }
        }
    }
}
