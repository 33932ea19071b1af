/*
 * Binds the paid feed row: author avatar and name, the result border, one coefficient text and a
 * row click. bind applies these steps in order on the row view. The coefficient text comes from
 * ApplicationUtils.formatCoef, given the single bet's coefficient and the express flag.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult

import kotlinx.android.synthetic.main.li_prediction_feed_paid.view.*

class PredictionHolderPaid(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateLayout(R.layout.li_prediction_feed_paid)
) {
    fun bind(item: Prediction, listener: OnFeedItemClickListener) {
        val v = itemView
        bindAuthor(v, item)
        applyResultBackground(v, item.result)

        val coefText = ApplicationUtils.formatCoef(item.getSingleBet()?.coef, item.express)
        v.feed_item_coef.text = coefText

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
        // IN_PROGRESS clears the background, so a recycled row loses an earlier border; without a
        // context nothing changes.
        root.feed_item_result_frame.context?.let { ctx ->
            root.feed_item_result_frame.background = when (result) {
                PredictionResult.WIN -> getDrawableById(ctx, R.drawable.rounded_square_border_bright_green)
                PredictionResult.LOSE -> getDrawableById(ctx, R.drawable.rounded_square_border_pink)
                PredictionResult.DRAW -> getDrawableById(ctx, R.drawable.rounded_square_border_blue)
                PredictionResult.IN_PROGRESS -> null
            }
        }
    }

    private fun notifyPredictionClicked(
        listener: OnFeedItemClickListener, item: Prediction, v: View,
    ) {
        // Sends the prediction id and the single bet's event id, which is null when getSingleBet()
        // returns null.
        listener.onPredictionClick(item.id, item.getSingleBet()?.event?.id)
    }
}
