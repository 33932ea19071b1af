/*
 * Binds the richest feed row. It has a header with sport logo, date and live marker, then either
 * the two sides of a single bet or an express outcome count. Below come the win amount, the end
 * bank once settled, a paid block for locked predictions, and the result border. Rows are
 * recycled, so bind sets each view's visibility in both branches. Paid-block taps go to
 * onUserClick with the author, and other row taps go to onPredictionClick without an event id.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.formatDayMonth
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.parseMskDateTime
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult

import java.util.Locale

import kotlinx.android.synthetic.main.li_prediction_feed_user.view.*

import pl.bclogic.pulsator4droid.library.PulsatorLayout

class PredictionHolderUser(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateLayout(R.layout.li_prediction_feed_user)
) {
    fun bind(item: Prediction, listener: OnFeedItemClickListener) {
        val v = itemView
        val createdInLive = item.createdInLive
        val express = item.express
        val inProgress = item.result == PredictionResult.IN_PROGRESS
        val ctx = v.feed_item_express_outcomes.context
        // The row is locked only while all three hold. For example, a paid prediction still
        // IN_PROGRESS, for a reader without an active subscription, shows the price block, but the
        // same prediction once settled does not.
        val isPaid = item.paid && inProgress && !item.activeSubscription

        // Header
        resolveSportLogoId(item)?.let { v.feed_item_sport_logo.setImageResource(it) }
        // A null creationDate sets null text. Otherwise parseMskDateTime parses it, and the
        // day-month form is lowercased with Locale.ROOT so the result does not depend on the
        // device locale.
        v.feed_item_date.text = item.creationDate
            ?.let { parseMskDateTime(it).formatDayMonth().lowercase(Locale.ROOT) }

        if (createdInLive) {
            v.feed_item_created_live.show()
            (v.feed_item_created_live_pulsator as PulsatorLayout).start()
        } else {
            v.feed_item_created_live.makeInvisible()
        }

        // Содержимое
        if (express) {
            // Express rows hide the side logos and names with makeInvisible and show the outcome
            // count, taken from the number of bets, in their place.
            v.feed_item_side_1_img.makeInvisible()
            v.feed_item_side_2_img.makeInvisible()
            v.feed_item_side_1_name.makeInvisible()
            v.feed_item_side_2_name.makeInvisible()
            v.feed_item_express_title.show()
            v.feed_item_express_outcomes.show()
            v.feed_item_express_outcomes.text = ctx.getString(R.string.feed_express_num_outcomes)
                .format(item.bets?.size)
        } else {
            v.feed_item_express_title.hide()
            v.feed_item_express_outcomes.hide()
            v.feed_item_side_1_img.show()
            v.feed_item_side_2_img.show()
            v.feed_item_side_1_name.show()
            v.feed_item_side_2_name.show()

            item.getSingleBet()?.event?.sideLogo1?.let { "https://feed-media.example$it".also { url ->
                v.feed_item_side_1_img.loadImage(url)
            } }
            item.getSingleBet()?.event?.sideLogo2?.let { "https://feed-media.example$it".also { url ->
                v.feed_item_side_2_img.loadImage(url)
            } }
            v.feed_item_side_1_name.text = item.getSingleBet()?.event?.sideName1
            v.feed_item_side_2_name.text = item.getSingleBet()?.event?.sideName2
        }

        // Bank amount
        v.feed_item_win_amount.text = item.winAmount
            ?.formatWinAmount(ctx)

        // End bank
        if (!inProgress) {
            // The end bank shows only for settled predictions with a non-null endBank, colored by
            // result through resolveResultColor; otherwise it is hidden.
            v.feed_item_end_bank.show()
            val endBank = item.endBank
            if (endBank != null) {
                v.feed_item_end_bank.text = endBank.formatWinAmount(ctx)
                v.feed_item_end_bank.setTextColor(item.result.resolveResultColor(ctx))
            } else v.feed_item_end_bank.hide()
        } else {
            v.feed_item_end_bank.hide()
        }

        // Paid
        if (isPaid) {
            v.feed_item_paid_block.show()
            // The price is the author's kapperPrice divided by 30 (e.g. 3000 gives 100), or 0 when
            // absent, followed by the value of ApplicationUtils.getCurrencySymbol.
            v.feed_item_paid_price.text = ctx.getString(R.string.profile_subscr_start_price)
                .format(item.author.kapperPrice?.let { it / 30 } ?: 0L, ApplicationUtils.getCurrencySymbol(ctx))
        } else v.feed_item_paid_block.hide()

        // Фон
        applyResultBackground(v, item.result)

        v.feed_item_paid_block.setOnClickListener { notifyAuthorClicked(listener, item, it) }
        v.setOnClickListener { notifyPredictionClicked(listener, item, it) }
    }

    /**
     * Used for both the win amount and the end bank: the number's decimal digits go to
     * formatWithMark with the bank currency string. A null winAmount skips this and leaves the
     * field with null text.
     */
    private fun Long.formatWinAmount(ctx: Context) =
        toString().formatWithMark(ctx.getString(R.string.app_currency_for_bank), false)

    /**
     * WIN maps to bright green and LOSE to grey. Every other result gets bright blue; since this
     * is only called for settled items, that means DRAW in practice.
     */
    private fun PredictionResult.resolveResultColor(ctx: Context) = getColorCompat(when (this) {
        PredictionResult.WIN -> R.color.colorBrightGreen
        PredictionResult.LOSE -> R.color.colorGreyAlto
        else -> R.color.colorBrightBlue
    }, ctx)

    /**
     * Express predictions get the fixed sp_1 drawable; otherwise the first bet's event supplies
     * the id, and a null result leaves the previous logo in place.
     */
    private fun resolveSportLogoId(item: Prediction): Int? = if (item.express) R.drawable.sp_1
    else item.bets?.firstOrNull()?.event?.sportLogoId

    private fun applyResultBackground(root: View, result: PredictionResult) {
        // The frame is made visible before its border is chosen; IN_PROGRESS clears the border,
        // and a missing context leaves it unchanged.
        root.feed_item_result_frame.show()
        root.feed_item_result_frame.context?.let { ctx ->
            root.feed_item_result_frame.background = when (result) {
                PredictionResult.WIN -> getDrawableById(ctx, R.drawable.rounded_square_border_bright_green)
                PredictionResult.LOSE -> getDrawableById(ctx, R.drawable.rounded_square_border_pink)
                PredictionResult.DRAW -> getDrawableById(ctx, R.drawable.rounded_square_border_blue)
                PredictionResult.IN_PROGRESS -> null
            }
        }
    }

    private fun notifyAuthorClicked(
        listener: OnFeedItemClickListener, item: Prediction, v: View,
    ) {
        listener.onUserClick(item.author.id, item.author.username)
    }

    private fun notifyPredictionClicked(
        listener: OnFeedItemClickListener, item: Prediction, view: View,
    ) {
        // Unlike the other holders, this row tap sends no event id.
        listener.onPredictionClick(item.id, null)
    }
}
