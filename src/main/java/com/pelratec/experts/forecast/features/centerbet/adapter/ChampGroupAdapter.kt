/*
 * Adapts championship groups and their events into an expandable RecyclerView list from the
 * thoughtbot expandable library. Group headers and event rows are built by their own view holders.
 * A click on a collapsed group with no events is handed to OnChampExpandClickListener with its cid
 * and group index instead of expanding the group. Event row clicks go to OnEventSelectedListener,
 * and the child row layout comes from layoutId, so callers choose it.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.CBChampGroup
import com.pelratec.experts.forecast.model.EventItem
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ChampGroupAdapter(
    groups : List<CBChampGroup>,
    private val layoutId : Int,
    private val eventListener : OnEventSelectedListener,
    private val champListener : OnChampExpandClickListener)
        : ExpandableRecyclerViewAdapter<ChampGroupViewHolder, EventCBetViewHolder>(groups) {

    // A group whose events are not loaded yet is reported to the listener instead of being expanded
    override fun onGroupClick(flatPos: Int): Boolean {
        return if (!isGroupExpanded(flatPos)) {
            val indexes = this.expandableList?.getUnflattenedPosition(flatPos)
            // A flat position that cannot be mapped to a group is consumed by returning true, so
            // nothing toggles.
            val groupPos = indexes?.groupPos ?: return true
            val group = this.groups[groupPos] as CBChampGroup
            // Returning true marks the click as handled without expanding; the group expands only
            // through super.onGroupClick.
            if (group.events.isNullOrEmpty()) {
                champListener.onChampExpandClick(group.cid, groupPos)
                true
            } else super.onGroupClick(flatPos)
        } else super.onGroupClick(flatPos)
    }

    override fun onBindChildViewHolder(holder: EventCBetViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        val champGroup = group as CBChampGroup
        val event = champGroup.items[childIndex] as EventItem
        holder.bind(event, eventListener)
        // The last child of a group, for example index 2 of 3 items, has its divider hidden.
        holder.updateDivider(childIndex == champGroup.items.size - 1)
    }

    override fun onBindGroupViewHolder(holder: ChampGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        val champGroup = group.title
        holder.bind(champGroup, (group as CBChampGroup).flagId)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): EventCBetViewHolder =
        EventCBetViewHolder(LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false))

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): ChampGroupViewHolder =
            ChampGroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_champ_group,
                    parent, false))
}
