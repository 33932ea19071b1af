/*
 * Contract for per-type renderers in CommonListAdapter. The default viewType of -1 is used as a
 * key only when several delegates are registered.
 */
package com.pelratec.experts.forecast.commons.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewTypeDelegateAdapter {
    val viewType: Int get() = -1

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int
    )
}
