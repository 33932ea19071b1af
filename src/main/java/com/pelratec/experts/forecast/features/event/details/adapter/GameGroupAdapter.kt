/*
 * Builds an expandable list of past games grouped under headers, using the expandable RecyclerView
 * library. Each GameHeader becomes a group row, and its items become child rows. Group rows use
 * the header layout with GameGroupViewHolder. Children reuse the single-game layout and
 * GameViewHolder, the same pair GameAdapter uses for its flat list.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.GameHeader
import com.pelratec.experts.forecast.model.LastGameDetails
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class GameGroupAdapter(groups: List<GameHeader>) :
    ExpandableRecyclerViewAdapter<GameGroupViewHolder, GameViewHolder>(groups) {

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GameGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_header_games_by_sides, parent, false)
        return GameGroupViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_mutual_game, parent, false)
        return GameViewHolder(view)
    }

    override fun onBindChildViewHolder(
        holder: GameViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // The library passes a generic group, so it is cast back to GameHeader to reach its typed
        // items and title.
        group as GameHeader
        val game = group.items[childIndex] as LastGameDetails
        // Unlike in the flat list, each child here also receives its group's title.
        holder.bind(game, group.title)
    }

    override fun onBindGroupViewHolder(holder: GameGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        holder.bindGroup(group as GameHeader)
    }
}
