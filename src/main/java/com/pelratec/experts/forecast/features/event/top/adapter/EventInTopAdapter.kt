/*
 * Shows a fixed list of events in a RecyclerView, one li_event_in_top row each. onCreateViewHolder
 * inflates a row, and its TopEventsViewHolder finds the row's views once; onBindViewHolder then
 * fills them by position. Team logos, the bets line and the date need the Context, so they are
 * filled only when it is non-null, while names, sport logo and live state are always set.
 */
package com.pelratec.experts.forecast.features.event.top.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.padWithLeadingZero
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.Event
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class EventInTopAdapter(topEventList: List<Event>, private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val topEvents: List<Event> = topEventList

    override fun getItemCount() = topEvents.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = topEvents[position]
        // The cast holds because onCreateViewHolder only ever creates TopEventsViewHolder; when
        // sportLogoId below is null, the sport image is left as it was.
        with(holder as TopEventsViewHolder) {
            sideName1Text?.text = event.sideName1
            sideName2Text?.text = event.sideName2

            event.sportLogoId?.let {
                sportLogoImage?.setImageResource(it)
            }

            context?.let {
                // Each logo path from the event is appended to a fixed base prefix to build the
                // image location passed to loadImage.
                sideLogo1Image?.loadImage("https://sports-content.example".plus(event.sideLogo1), true)
                sideLogo2Image?.loadImage("https://sports-content.example".plus(event.sideLogo2), true)

                // A null bets count shows as 0, and a count of 12 fills the positive_result_str
                // template with "12".
                betsText?.text = String.format(context.getString(R.string.positive_result_str), (event.bets ?: 0).toString())

                // The date and the time padded through padWithLeadingZero(5) are joined into one
                // string for formatDateTime; with no date, the date text is left unchanged.
                if (event.date != null) {
                    val time: String = event.date.toString() + event.time?.padWithLeadingZero(5)
                    dateText?.text = ApplicationUtils.formatDateTime(context, time)
                }
            }

            // Both branches set the indicator, the pulsing and the date visibility, so a recycled
            // row never keeps the previous event's live state.
            if (event.live) {
                liveView?.show()
                pulsator?.start()
                dateText.hide()
            } else {
                liveView?.hide()
                dateText?.show()
                pulsator?.stop()
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while passing the parent
     * still applies its layout params.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.li_event_in_top, viewGroup, false)
        return TopEventsViewHolder(v)
    }

    /**
     * Each field is nullable because findViewById returns null when the layout has no view with
     * that id.
     */
    class TopEventsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sportLogoImage: ImageView?
        val dateText: TextView?
        val sideName1Text: TextView?
        val sideName2Text: TextView?
        val sideLogo1Image: ImageView?
        val sideLogo2Image: ImageView?
        val betsText: TextView?
        val liveView: View?
        val pulsator: PulsatorLayout?

        init {
            sportLogoImage = itemView.findViewById(R.id.sport_logo_image)
            dateText = itemView.findViewById(R.id.event_date_text)
            sideName1Text = itemView.findViewById(R.id.side1_text)
            sideName2Text = itemView.findViewById(R.id.side2_text)
            sideLogo1Image = itemView.findViewById(R.id.side1_image)
            sideLogo2Image = itemView.findViewById(R.id.side2_image)
            betsText = itemView.findViewById(R.id.bets_text)
            liveView = itemView.findViewById(R.id.live_view)
            pulsator = itemView.findViewById(R.id.pulsator)
        }
    }
}
