/*
 * Shows a flat list of past games, one li_mutual_game row each, and hands each game to
 * GameViewHolder.bind without a group title. A null list produces no rows, so the cast in
 * onBindViewHolder only runs for real entries.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.LastGameDetails

class GameAdapter(private val games: List<LastGameDetails>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return games?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = games?.get(position) as LastGameDetails
        holder as GameViewHolder
        holder.bind(game)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.li_mutual_game, viewGroup, false)

        return GameViewHolder(v)
    }
}
