/*
 * Binds the single-live feed row: author, result border, the single bet's coefficient, a live
 * badge with a running pulsator, and a row click. Every item bound here is shown as live; the
 * item's createdInLive flag is not read.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult

import kotlinx.android.synthetic.main.li_prediction_feed_single_live.view.*

import pl.bclogic.pulsator4droid.library.PulsatorLayout

class PredictionHolderSingleLive(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateLayout(R.layout.li_prediction_feed_single_live)
) {
    fun bind(item: Prediction, listener: OnFeedItemClickListener) {
        val v = itemView
        bindAuthor(v, item)
        applyResultBackground(v, item.result)

        // The text is null when getSingleBet() or its coef is null, which clears the value left on
        // a recycled row.
        v.feed_item_coef.text = item.getSingleBet()?.coef
        v.feed_item_live_badge.show()
        (v.feed_item_live_pulsator as PulsatorLayout).start()

        v.setOnClickListener { notifyPredictionClicked(listener, item, it) }
    }

    private fun bindAuthor(root: View, item: Prediction) {
        with(root) {
            // The image URL is the fixed media host followed by the author's avatar value.
            feed_item_avatar.loadImage("https://feed-media.example${item.author.avatar}")
            feed_item_author_name.text = item.author.username
        }
    }

    private fun applyResultBackground(root: View, result: PredictionResult) {
        // WIN, LOSE and DRAW each pick a colored border; IN_PROGRESS sets none, clearing whatever
        // a recycled row had. With no context, nothing changes.
        root.feed_item_result_frame.context?.let { ctx ->
            root.feed_item_result_frame.background = when (result) {
                PredictionResult.WIN -> getDrawableById(ctx,
                    R.drawable.rounded_square_border_bright_green
                )

                PredictionResult.LOSE -> getDrawableById(ctx, R.drawable.rounded_square_border_pink)
                PredictionResult.DRAW -> getDrawableById(ctx, R.drawable.rounded_square_border_blue)
                PredictionResult.IN_PROGRESS -> null
            }
        }
    }

    private fun notifyPredictionClicked(
        listener: OnFeedItemClickListener, item: Prediction, v: View
    ) {
        // Reports the prediction id and the single bet's event id, which is null when there is no
        // single bet.
        listener.onPredictionClick(item.id, item.getSingleBet()?.event?.id)
    }
}
