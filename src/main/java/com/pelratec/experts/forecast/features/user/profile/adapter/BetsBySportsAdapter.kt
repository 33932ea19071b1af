/*
 * Binds a list of per-sport bet records to rows of li_bets_by_sports, one row per record in list
 * order. onCreateViewHolder inflates the row and wraps it in BetsBySportsVH, which looks up its
 * views once. onBindViewHolder then fills the logo and the four counters from the record at that
 * position.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.SportTimeHelper
import com.pelratec.experts.forecast.model.BetsBySports

class BetsBySportsAdapter(data: List<BetsBySports>) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Keeps the passed list itself, not a copy; getItemCount and binding both read it.
     */
    private val sportsList = data
    lateinit var sportTimeHelper : SportTimeHelper

    override fun getItemCount(): Int = sportsList.size

    /**
     * Row views are looked up once here, so binding does not search the view tree again.
     */
    inner class BetsBySportsVH(itemView : View) : ViewHolder(itemView) {
        val sportImage: ImageView = itemView.findViewById(R.id.bets_sports_img)
        val totalView: TextView = itemView.findViewById(R.id.bets_sports_total)
        val winsView: TextView = itemView.findViewById(R.id.bets_sports_wins)
        val loseView: TextView = itemView.findViewById(R.id.bets_sports_lose)
        val drawView: TextView = itemView.findViewById(R.id.bets_sports_draw)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val betsBySports = sportsList[i]
        // The cast holds because onCreateViewHolder returns a BetsBySportsVH for every view type.
        val holder = viewHolder as BetsBySportsVH

        // With no logo id the image is cleared, so a recycled row shows no logo.
        betsBySports.sportLogoId?.let {
            holder.sportImage.setImageResource(it)        } ?: holder.sportImage.setImageDrawable(null)

        // Counts are shown through toString with no further formatting.
        holder.totalView.text = betsBySports.total.toString()
        holder.winsView.text = betsBySports.wins.toString()
        holder.loseView.text = betsBySports.loses.toString()
        holder.drawView.text = betsBySports.draws.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.li_bets_by_sports, parent, false)
        return BetsBySportsVH(view)
    }

}
