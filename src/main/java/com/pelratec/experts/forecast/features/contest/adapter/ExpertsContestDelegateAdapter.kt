/*
 * Binds User items to ExpertsContestViewHolder rows in a delegate-based list, passing the click
 * listener given at construction to each bound holder.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.features.user.experts.adapter.IExpertClickListener
import com.pelratec.experts.forecast.model.User

class ExpertsContestDelegateAdapter(cb : IExpertClickListener) : ViewTypeDelegateAdapter {
    private val listener = cb
    /**
     * Both casts assume the item is a User and the holder came from createViewHolder; otherwise a
     * ClassCastException is thrown.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        (holder as ExpertsContestViewHolder).bind(item as User,listener)
    }

    override fun createViewHolder(parent: ViewGroup): ExpertsContestViewHolder {
        return ExpertsContestViewHolder(parent)
    }
}
