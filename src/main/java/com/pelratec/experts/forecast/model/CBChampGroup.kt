/*
 * An expandable list group for one championship: its name becomes the group title and its events
 * become the child rows.
 */
package com.pelratec.experts.forecast.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class CBChampGroup(
    val name: String?,
    val events: MutableList<EventItem>,
    val cid: Long,
    val flagId: Int
) : ExpandableGroup<EventItem>(name, events)
