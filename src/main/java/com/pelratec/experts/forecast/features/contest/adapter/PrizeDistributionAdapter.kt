/*
 * Shows a contest's prize table in a RecyclerView. Each item's getViewType picks the layout: type
 * 1 inflates a header layout and every other type inflates the prize row layout. Both layouts are
 * wrapped in the same PrizeDistViewHolder, and only items that are ContestPrize get bound, so
 * other items keep their inflated content. Each prize row shows a tinted medal for places 1 to 3,
 * a plain number for places 4 to 10, and three sums formatted with the device currency symbol.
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
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.ContestPrize

import java.util.Locale

class PrizeDistributionAdapter(
        private val items: List<ViewType>,
        private val ctx: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PrizeDistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These fields are nullable because findViewById returns null when the inflated layout
         * lacks the id, as can happen with the header layout that shares this holder.
         */
        private var medalIcon: ImageView? = itemView.findViewById(R.id.imageView)
        private var placeNumberText: TextView? = itemView.findViewById(R.id.numberTextView)
        private var placeTitleText: TextView? = itemView.findViewById(R.id.textViewPlace)
        private var sumTotalText: TextView? = itemView.findViewById(R.id.textViewSumTotal)
        private var sumQiwiText: TextView? = itemView.findViewById(R.id.textViewSumQiwi)
        private var sumFreebetText: TextView? = itemView.findViewById(R.id.textViewSumFreebet)

        private fun showPlaceNumber(place: Int) {
            medalIcon.hide()
            placeNumberText.show()
            placeNumberText?.text = place.toString()
        }
        /**
         * Tints one medal image with a color resource resolved through ctx, so the same image
         * serves all three podium places.
         */
        private fun showMedal(ctx: Context, color: Int) {
            medalIcon.show()
            placeNumberText.hide()
            medalIcon?.setColorFilter(getColorCompat(color, ctx))
        }

        fun bind(item: ContestPrize, ctx: Context) {
            // Places above 10 or below 1 match no branch, so neither showMedal nor showPlaceNumber
            // runs for them.
            when (item.place) {
                1 -> showMedal(ctx, R.color.colorSupernovaYellow)
                2 -> showMedal(ctx, R.color.colorSpunPearlGrey)
                3 -> showMedal(ctx, R.color.colorSpicyMixBrown)
                in 4..10 -> showPlaceNumber(item.place)
            }
            // The label is lowercased with Locale.ROOT so the result does not depend on the device
            // locale's casing rules.
            placeTitleText?.text = String.format(
                    ctx.getString(R.string.data_val),
                    item.place, ctx.getString(R.string.contest_place_lbl).toLowerCase(Locale.ROOT)
            )
            // All three sums use the same currency symbol and pass the same false flag to
            // formatWithMark.
            sumTotalText?.text = item.sumTotal.formatWithMark(ApplicationUtils.getCurrencySymbol(ctx), false)
            sumQiwiText?.text = item.sumQiwi.formatWithMark(ApplicationUtils.getCurrencySymbol(ctx), false)
            sumFreebetText?.text = item.sumFreebet.formatWithMark(ApplicationUtils.getCurrencySymbol(ctx), false)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This cast holds because onCreateViewHolder creates only PrizeDistViewHolder, including
        // for header rows.
        val prizeHolder = holder as PrizeDistViewHolder
        if (item is ContestPrize) {
            prizeHolder.bind(item, ctx)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the actual attaching to RecyclerView.
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        when (viewType) {
                            // view type 1 is the header row
                            1 -> R.layout.li_prize_distribution_head
                            else -> R.layout.li_prize_distribution
                        }, parent, false
                )
        return PrizeDistViewHolder(view)
    }

}
