/*
 * A delegate for expert rows in a list that mixes view types. It creates ExpertsContestViewHolder
 * rows and binds each User to a row together with the click listener given at construction.
 */
package com.pelratec.experts.forecast.features.user.experts.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.features.contest.adapter.ExpertsContestViewHolder
import com.pelratec.experts.forecast.model.User

/**
 * Expert rows of the rating list; a row is the same expert row the contest rating shows.
 */
class ExpertsDelegateAdapter(cb: IExpertClickListener) : ViewTypeDelegateAdapter {
    private val listener = cb

    /**
     * Both casts assume the parent adapter routes only User items to this delegate. Any other
     * ViewType would throw ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        (holder as ExpertsContestViewHolder).bind(item as User, listener)
    }

    override fun createViewHolder(parent: ViewGroup): ExpertsContestViewHolder {
        return ExpertsContestViewHolder(parent)
    }
}
