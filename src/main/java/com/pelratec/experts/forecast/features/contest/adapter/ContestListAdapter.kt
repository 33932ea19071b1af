/*
 * Shows each Contest4Rating as a row inflated from li_contest_full, with a title, a formatted
 * price and an optional logo. The list and context are kept as given, so the item count reads the
 * list's size on every call.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestType

class ContestListAdapter(ctstList: List<Contest4Rating>, ctx : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val contests = ctstList
    private val context = ctx
    override fun getItemCount() = contests.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contest = contests[position]
        // The cast holds because onCreateViewHolder creates only ContestViewHolder instances; any
        // other holder type would throw ClassCastException.
        val holderShev = holder as ContestViewHolder

        // ContestType resolves the title from the contest id, and the contest name is passed along
        // with it.
        holderShev.titleView?.text = ContestType.getDisplayNameResId(contest.id, context, contest.name)

        holderShev.priceView?.text =  contest.price.formatWithMark(ApplicationUtils.getCurrencySymbol(context), false)

        val logo = contest.logo
        // A null logo skips loading and leaves the image view as it was.
        if (logo != null) {
            holderShev.logoView?.loadImage("https://media.example" + logo)
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val eventViewHolder = LayoutInflater.from(viewGroup.context).inflate(R.layout.li_contest_full, viewGroup, false)
        return ContestViewHolder(eventViewHolder)
    }

    class ContestViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The view lookups are nullable and binding uses safe calls, so a layout without one of
         * these ids leaves that field unset instead of throwing.
         */
        val logoView : ImageView? = itemView.findViewById(R.id.contest_logo_image)
        val titleView : TextView? = itemView.findViewById(R.id.contest_title)
        val priceView : TextView? = itemView.findViewById(R.id.contest_price)
        private val subtitleView : TextView? = itemView.findViewById(R.id.contest_expert_field)
    }
}
