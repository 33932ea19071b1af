/*
 * Fills one compact feed row from a Prediction. bind runs its steps in order: author, then the
 * coefficient block, then the live box, then the result border, and last the row click. An express
 * shows the product of all bet coefficients; otherwise the row shows the single bet's coefficient
 * and type. Because rows are recycled, most views are explicitly shown or hidden in both branches
 * so an earlier item's state does not linger.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatFloat
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.Bet
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult
import kotlinx.android.synthetic.main.li_prediction_feed_common.view.*
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class PredictionHolderCommon(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateLayout(R.layout.li_prediction_feed_common)) {

    /**
     * Multiplies every bet coefficient, treating a null coefficient as 1; a null or empty list
     * yields 1. Example: 1.5 and 2.0 give 3.0 before formatFloat turns it into text.
     */
    private fun getTotalCoef(bets: List<Bet>?): String {
        var total = 1F
        bets?.forEach { item ->
            total *= item.coef?.toFloat() ?: 1F
        }
        return formatFloat(total)
    }

    private fun bindAuthor(view: View, item: Prediction) {
        // The author's avatar value is appended to a fixed media host to form the image URL.
        view.feed_item_avatar.loadImage("https://media.example${item.author.avatar}")
        view.feed_item_username.text = item.author.username
    }

    /**
     * IN_PROGRESS sets a null background, clearing any border left by an earlier item in this
     * recycled row; nothing is set if the view has no context.
     */
    private fun setResultBackground(itemView: View, result: PredictionResult) {
        itemView.feed_item_result_box.context?.let { context ->
            itemView.feed_item_result_box.background =
                    when (result) {
                        PredictionResult.WIN -> getDrawableById(context, R.drawable.rounded_square_border_bright_green)
                        PredictionResult.LOSE -> getDrawableById(context, R.drawable.rounded_square_border_pink)
                        PredictionResult.DRAW -> getDrawableById(context, R.drawable.rounded_square_border_blue)
                        PredictionResult.IN_PROGRESS -> null
                    }
        }
    }

    fun bind(item: Prediction, listener: OnFeedItemClickListener) {
        itemView.apply {
            val isExpress = item.express
            val isLive = item.createdInLive

            bindAuthor(this, item)

            if (isExpress) {
                // is express case
                feed_item_express_lbl.show()
                feed_item_coef.text = getTotalCoef(item.bets)
                feed_item_bet_type.hide()
            } else {
                // one bet case
                feed_item_express_lbl.hide()
                feed_item_bet_type.show()
                feed_item_coef.text = item.getSingleBet()?.coef
                feed_item_bet_type.text = item.getSingleBet()?.type
            }

            // is live case
            if (isLive) {
                // This live branch runs after the express/single block, so a live single bet ends
                // with its bet type hidden even though the block above showed it.
                feed_item_live_box.show()
                feed_item_bet_type.hide()
                (feed_item_pulsator as PulsatorLayout).start()
            } else {
                feed_item_live_box.hide()
            }

            // result shape
            setResultBackground(this, item.result)

            // The event id comes from getSingleBet(), so it is passed as null whenever that
            // returns null.
            setOnClickListener { listener.onPredictionClick(item.id, item.getSingleBet()?.event?.id) }
        }
    }

}
