/*
 * Holds the single TextView that a date header row writes its formatted date into, looked up once
 * when the holder is created.
 */
package com.pelratec.experts.forecast.features.prediction.create.event.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R

internal class EventsInLineHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val headerView: TextView = itemView.findViewById(R.id.select_match_event_free_bet)

}
