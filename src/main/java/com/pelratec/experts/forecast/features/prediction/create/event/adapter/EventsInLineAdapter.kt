/*
 * Binds a mixed list of date header rows and event rows to a RecyclerView, using each row's type
 * to pick its layout and binding. Header rows show the event date reformatted as a medium-length
 * Russian date. Event rows show both sides' names and logos, the start time, a live pulse when the
 * event is live, and the selection state tracked by HighlightItemAdapter. The list is nullable and
 * counts as empty when null.
 */
package com.pelratec.experts.forecast.features.prediction.create.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.features.prediction.create.adapter.HighlightItemAdapter
import com.pelratec.experts.forecast.model.LineEvent
import com.pelratec.experts.forecast.model.LineEventHeader
import com.pelratec.experts.forecast.model.SportsInfoItem

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import pl.bclogic.pulsator4droid.library.PulsatorLayout

internal class EventsInLineAdapter(
    private var viewTypeList: List<ViewType>?,
    private val context: Context?,
    selectedItemPos: Int
) : HighlightItemAdapter(context, selectedItemPos) {

    /**
     * Type codes returned by getItemViewType; any code other than headerViewType gets the event
     * layout.
     */
    private val headerViewType = 0
    private val eventViewType = 1

    private fun bindHeader(headerViewHolder: EventsInLineHeaderViewHolder, position: Int) {
        // Throws if the row is not a LineEventHeader or its eventDate is null.
        val eventDate = (viewTypeList!![position] as LineEventHeader).eventDate!!
        val date = parseDate(eventDate)
        headerViewHolder.headerView.text = formatDate(date)
    }


    private fun bindEvent(eventViewHolder: SelectMatchEventViewHolder, position: Int) {
        val event = viewTypeList!![position] as LineEvent

        eventViewHolder.side1NameView.text = event.side1Name
        eventViewHolder.side2NameView.text = event.side2Name

        val side1Url = "https://media.example/images/" + event.side1Logo
        val side2Url = "https://media.example/images/" + event.side2Logo

        eventViewHolder.side1LogoView.loadImage(side1Url)
        eventViewHolder.side2LogoView.loadImage(side2Url)

        // Both branches set visibility because holders are recycled, so a holder last bound to a
        // live event is hidden again for a non-live one. INVISIBLE keeps the views' space in the
        // row.
        if (event.live) {
            eventViewHolder.pulsatorLayout.start()
            eventViewHolder.pulsatorLayout.visibility = View.VISIBLE
            eventViewHolder.liveIndicatorView.visibility = View.VISIBLE
        } else {
            eventViewHolder.pulsatorLayout.visibility = View.INVISIBLE
            eventViewHolder.liveIndicatorView.visibility = View.INVISIBLE
        }

        eventViewHolder.timeView.text = event.time
        // Positions missing from the selection map count as unselected, and with no map every row
        // is unselected.
        if (getSelectedItems() != null) {
            eventViewHolder.onSelectionChanged(getSelectedItems()!!.get(position, false))
        } else {
            eventViewHolder.onSelectionChanged(false)
        }
    }

    /**
     * Only the Calendar's instant is used, formatted in a medium-length date style for the Russian
     * locale.
     */
    private fun formatDate(date: Calendar): String {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale("ru")).format(date.time)
    }

    // Dates arrive as "yyyy-MM-dd" and are shown in Moscow time
    private fun parseDate(strDate: String): Calendar {
        // The pattern is parsed in the device's default time zone, so the instant is midnight
        // there; a string the pattern cannot parse throws ParseException.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val betCalendarDate = Calendar.getInstance()
        betCalendarDate.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        betCalendarDate.time = format.parse(strDate)
        return betCalendarDate
    }


    override fun getItemCount(): Int {
        return viewTypeList?.size ?: 0
    }

    /**
     * Headers map to 0 and SportsInfoItem rows map to 1; anything else yields -1, which
     * onCreateViewHolder and onBindViewHolder both treat as an event row.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewTypeList?.get(position) is LineEventHeader)
            return headerViewType
        else if (viewTypeList?.get(position) is SportsInfoItem)
            return eventViewType
        return -1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        if (type == headerViewType) {
            bindHeader(holder as EventsInLineHeaderViewHolder, position)
        } else {
            // bindEvent casts the row to LineEvent, so a non-header row of another type throws
            // ClassCastException.
            bindEvent(holder as SelectMatchEventViewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == headerViewType) {
            val view = inflater.inflate(R.layout.li_select_match_header, viewGroup, false)
            viewHolder = EventsInLineHeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.li_select_match_event, viewGroup, false)
            viewHolder = SelectMatchEventViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Replaces the list reference; counting and binding read the new list from the next call on.
     */
    fun setItems(items: List<ViewType>?) {
        this.viewTypeList = items
    }

    /**
     * Looks up its child views once at creation, so binding only assigns values; clicks go to the
     * HighlightItemViewHolder base through this listener.
     */
    inner class SelectMatchEventViewHolder(itemView: View) : HighlightItemViewHolder(itemView) {

        val timeView: TextView = itemView.findViewById(R.id.select_match_event_time)
        val side1NameView: TextView = itemView.findViewById(R.id.select_match_event_side_1_name)
        val side2NameView: TextView = itemView.findViewById(R.id.select_match_event_side_2_name)
        val side1LogoView: ImageView = itemView.findViewById(R.id.select_match_event_side_1_logo)
        val side2LogoView: ImageView = itemView.findViewById(R.id.select_match_event_side_2_logo)
        val pulsatorLayout: PulsatorLayout = itemView.findViewById(R.id.pulsatorLayout)
        val liveIndicatorView: TextView = itemView.findViewById(R.id.select_match_event_live_indicator)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Does nothing when getItem() returns null.
         */
        override fun onSelectionChanged(value: Boolean) {
            getItem()?.isSelected = value
        }
    }

}
