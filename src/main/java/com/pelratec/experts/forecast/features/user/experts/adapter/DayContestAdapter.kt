/*
 * Shows a fixed list of contest days in a RecyclerView, keeping each day's selected flag on the
 * ContestDateItem itself. A tap does not change the selection. It sends the day's id to
 * OnDaySelectedListener, and the highlight moves only when setSelectedDay is then called, which
 * rewrites every flag and redraws the list.
 */
package com.pelratec.experts.forecast.features.user.experts.adapter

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
import com.pelratec.experts.forecast.model.ContestDateItem

/**
 * The strip of contest days; a tap reports the day's contest id and setSelectedDay moves the
 * highlight.
 */
class DayContestAdapter(
    private val items: List<ContestDateItem>,
    private val context: Context,
    private val daySelectedListener: OnDaySelectedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Sets selected to true only where item.id equals dayId. With unique ids, ids a, b, c and
     * dayId b give false, true, false. An id with no match clears the highlight on every day.
     */
    fun setSelectedDay(dayId: String) {
        items.forEach { it.selected = it.item.id == dayId }
        // A full refresh is used because both the previously selected row and the newly selected
        // row change appearance.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are read by position, so the list passed in must not change size without the
        // adapter being notified.
        items[position].apply {
            (holder as DayContestViewHolder).apply {
                dateView?.text = item.fromDay
                weekDayView?.text = item.fromMonth

                // Both branches set the indicator and the background, because a recycled row
                // otherwise keeps the look of the item it showed before.
                if (selected) {
                    selectedIndicator.show()
                    holder.itemView.setBackgroundColor(getColorCompat(R.color.colorLightBlue, context))
                } else {
                    selectedIndicator.makeInvisible()
                    holder.itemView.setBackgroundColor(getColorCompat(R.color.colorAlabasterGrey, context))
                }

                // The listener is set again on every bind, so a recycled row reports the id of its
                // current item and not an earlier one.
                holder.itemView.setOnClickListener { daySelectedListener.selectDay(item.id) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayContestViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.li_day, parent, false))
    }

    inner class DayContestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView = itemView.findViewById<TextView>(R.id.date)
        val weekDayView = itemView.findViewById<TextView>(R.id.week_day)
        val selectedIndicator = itemView.findViewById<View>(R.id.selector)
    }
}
