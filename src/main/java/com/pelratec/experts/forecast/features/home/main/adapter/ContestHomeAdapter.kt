/*
 * Shows a carousel of contests. Each Contest4Carousel gets a card from li_hs_contest whose
 * background color and logo image come from its ContestType, with the price and display name
 * filled in. onCreateViewHolder builds a ContestCarouselHolder, and onBindViewHolder passes it the
 * item at that position together with the adapter's Context.
 */
package com.pelratec.experts.forecast.features.home.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.model.Contest4Carousel
import com.pelratec.experts.forecast.model.ContestType

class ContestHomeAdapter(
        private val items: List<Contest4Carousel>,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int =
            items.size

    /**
     * The cast holds because onCreateViewHolder returns only ContestCarouselHolder and there is
     * one view type.
     */
    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) = (holder as ContestCarouselHolder).bind(items[position], context)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Passing attachToRoot as false lets RecyclerView attach the view itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_hs_contest, parent, false)

        return ContestCarouselHolder(view)
    }

    class ContestCarouselHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private var cardView: MaterialCardView? = itemView.findViewById(R.id.card_view)
        private var nameText: TextView? = itemView.findViewById(R.id.name)
        private var priceText: TextView? = itemView.findViewById(R.id.price)
        private var logoImage: ImageView? = itemView.findViewById(R.id.logo)
        private var label: TextView? = itemView.findViewById(R.id.label_text)

        /**
         * Maps each contest type to a color resource (first) and a drawable resource (second). The
         * map is built anew for every holder.
         */
        private val categoryStyles: Map<ContestType, Pair<Int, Int>> =
            mapOf(
                ContestType.LIVE to (R.color.colorDetailsBlue to R.drawable.img_football),
                ContestType.THREE_DAYS to (R.color.colorPistachio to R.drawable.img_tennis),
                ContestType.FIVE_DAYS to (R.color.colorThunderbirdRed to R.drawable.img_amer_football_1),
                ContestType.ONE_WEEK to (R.color.colorSupernovaYellow to R.drawable.img_golden_ball),
                ContestType.TWO_WEEK to (R.color.attention_green_txt to R.drawable.img_basketball_1),
                ContestType.ONE_MONTH to (R.color.navy to R.drawable.img_volleyball)
            )

        fun bind(
                item: Contest4Carousel,
                ctx: Context
        ) {
            // A type that is missing from the map, or null, skips both calls, so a recycled card
            // keeps the color and logo it last showed.
            categoryStyles[item.type]?.apply {
                cardView?.setCardBackgroundColor(getColorCompat(first, ctx))
                logoImage?.setImageResource(second)
            }
            // The price is formatted by formatWithPrimaryMark with the Context. The name is a
            // string resource looked up from item.id, not item.type, with needLbl off.
            priceText?.text = item.price.formatWithPrimaryMark(ctx)
            nameText?.setText(
                    ContestType.getDisplayNameResId(
                    item.id,
                                                     ctx,
                                                     needLbl = false
                                                   )
                             )
        }
    }
}
