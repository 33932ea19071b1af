/*
 * Fills li_event_details_stat rows from a list of bet statistics, one row per bet. Each row shows
 * the bet type, coefficient, chance and a plus-prefixed bet total, and draws the chance as a
 * progress bar. onCreateViewHolder creates TopsStatViewHolder and onBindViewHolder casts the
 * holder back to it, so both must keep using that type.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.withPlusPrefix
import com.pelratec.experts.forecast.model.BetStatistic

/**
 * Rows come from bets, given at construction. With no list the adapter reports zero items.
 */
class EventStatisticsAdapter(private val bets: List<BetStatistic>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = bets?.count() ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because getItemCount returns zero for a null list, so binding only
        // happens with a list present.
        val item = bets?.get(position) as BetStatistic
        holder as TopsStatViewHolder
        holder.betTypeView?.text = item.betType
        holder.coefView?.text = item.coef
        // A missing chance shows a dash and hides the bar rather than showing an empty one.
        item.chance?.let {
            holder.chanceView?.text = it.toString().formatPercentage()
            holder.progressBar?.visibility = View.VISIBLE
        } ?: run {
            holder.chanceView?.text = "-"
            holder.progressBar?.visibility = View.GONE
        }
        holder.totalView?.text = item.betsTotal.toString().withPlusPrefix()
        // The chance is used directly as progress, so a chance of 65 sets progress to 65. A null
        // chance resets it to 0, which matters when a recycled row previously showed a value.
        holder.progressBar?.progress = item.chance ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.li_event_details_stat, viewGroup, false)

        return TopsStatViewHolder(v)
    }

    /**
     * Row views are looked up once per holder and reused on every rebind.
     */
    class TopsStatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val betTypeView: TextView? = itemView.findViewById<View>(R.id.tv_item_event_details_stat_bet) as TextView
        val coefView: TextView? = itemView.findViewById<View>(R.id.tv_item_event_details_stat_ratio) as TextView
        val chanceView: TextView? = itemView.findViewById<View>(R.id.tv_item_event_details_stat_chance) as TextView
        val totalView: TextView? = itemView.findViewById<View>(R.id.tv_item_event_details_stat_bets_total) as TextView
        val progressBar: ProgressBar? = itemView.findViewById<View>(R.id.pb_item_event_details_stat) as ProgressBar
    }
}
