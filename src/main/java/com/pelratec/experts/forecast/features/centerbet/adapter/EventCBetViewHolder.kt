/*
 * Binds one event row in the championship list. Live events show a pulsing live marker and the
 * current minute, and other events show their date and time. Both kinds show the bet count, team
 * names, scores and logos, and a row click reports the event id to OnEventSelectedListener.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.EventItem
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class EventCBetViewHolder(itemView : View) : ChildViewHolder(itemView) {

    private val containerLayout = itemView.findViewById<RelativeLayout>(R.id.match_status_live)
    private val pulsatorLayout = itemView.findViewById<PulsatorLayout>(R.id.pulsator)
    private val timeView = itemView.findViewById<TextView>(R.id.time)
    private val dateView = itemView.findViewById<TextView>(R.id.cb_event_date)
    private val minuteView = itemView.findViewById<TextView>(R.id.match_minute)

    private val betsView = itemView.findViewById<TextView>(R.id.bets)

    private val side1NameView = itemView.findViewById<TextView>(R.id.kash1)
    private val side2NameView = itemView.findViewById<TextView>(R.id.kash2)
    private val side1ScoreView = itemView.findViewById<TextView>(R.id.score1)
    private val side2ScoreView = itemView.findViewById<TextView>(R.id.score2)
    private val side2LogoView = itemView.findViewById<ImageView>(R.id.team_a_logo)
    private val side1LogoView = itemView.findViewById<ImageView>(R.id.team_b_logo)

    private val dividerView = itemView.findViewById<View>(R.id.divider_line)

    fun bind(item : EventItem, cb : OnEventSelectedListener){
        // The pulsator is started on every bind, whether or not the event is live.
        pulsatorLayout?.start()
        item.event.apply {
            // Each branch sets the visibility of all four time-related views, because a recycled
            // holder may last have shown the other kind of event.
            if (live) {
                containerLayout.show()
                minuteView.show()
                dateView.hide()
                timeView.hide()
                // A null or empty minute is shown as "0" and filled into the
                // common_data_in_minutes format string.
                minuteView?.text = String.format(itemView.context.getString(R.string.common_data_in_minutes),
                        if (minute.isNullOrEmpty()) "0" else minute)
            } else {
                containerLayout.makeInvisible()
                minuteView.hide()
                dateView.show()
                timeView.show()
                timeView?.text = time
                dateView?.text = date
            }

            betsView?.text = bets.toString().formatWithMark()
            side1NameView?.text = side1Name
            side2NameView?.text = side2Name
            // A missing score becomes an empty string rather than the text null.
            side1ScoreView?.text = side1Score?.toString() ?: ""
            side2ScoreView?.text = side2Score?.toString() ?: ""

            side1LogoView?.apply{
                // Logo fields hold paths that are appended to a fixed host prefix to form the
                // image URL.
                loadImage("https://sports-site.example" + side1Logo, true)
            }

            side2LogoView?.apply{
                loadImage("https://sports-site.example" + side2Logo, true)
            }

            // The listener is replaced on each bind, so a recycled row reports the id of the event
            // it now shows.
            itemView.setOnClickListener {
                cb.onEventSelected(id)
            }
        }
    }

    /**
     * The adapter calls this with true for a group's last child, whose divider is then made
     * invisible.
     */
    fun updateDivider(lastItem : Boolean){
        if (lastItem) dividerView.makeInvisible() else dividerView.show()
    }
}
