/*
 * Lists selectable days in a RecyclerView and paints the selected one with an indicator and a
 * light blue background. A row click only reports the day's meta to OnDaySelectedListener. Nothing
 * here changes which item is selected, so the listener side must update the items and rebind them
 * for the highlight to move.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.CBDays
import com.pelratec.experts.forecast.model.DayItem

class DayAdapterCBet(
    private val items: List<DayItem>,
    private val context : Context,
    private val daySelectedListener: OnDaySelectedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    fun getSelectedDay() : CBDays{
        // Returns the meta of the first item marked selected, or of the first item when none is
        // selected; an empty list makes first() throw NoSuchElementException.
        return items.find { it.selected }?.meta ?: items.first().meta
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].apply {
            (holder as DayAdapterCBet.DayCBetViewHolder).apply {
                dateView?.text = date.toString()
                weekDayView?.text = weekDay

                // Both branches set the indicator and the background, since recycled holders keep
                // whatever the previous day left on them.
                if (selected) {
                    selectedIndicator.show()
                    holder.itemView.setBackgroundColor(getColorCompat(R.color.colorLightBlue, context))
                } else {
                    selectedIndicator.makeInvisible()
                    holder.itemView.setBackgroundColor(getColorCompat(R.color.colorAlabasterGrey, context))
                }

                holder.itemView.setOnClickListener { daySelectedListener.onDaySelected(meta)}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayCBetViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.li_day, parent, false))
    }

    inner class DayCBetViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val dateView = itemView.findViewById<TextView>(R.id.date)
        val weekDayView = itemView.findViewById<TextView>(R.id.week_day)
        val selectedIndicator = itemView.findViewById<View>(R.id.selector)
    }
}
