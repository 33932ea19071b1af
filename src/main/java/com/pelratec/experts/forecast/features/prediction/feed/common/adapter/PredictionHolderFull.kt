/*
 * Fills the detailed feed row from a Prediction: author, creation date, a title plus a
 * total-coefficient line, a live label, a collapsible comment, the result border and a row click.
 * bind calls these steps in that order. bindComment resets the comment views before deciding what
 * to show, so recycled rows never keep an earlier item's comment. The title is the express label
 * or the single bet's type, while the coefficient line is built the same way in both cases.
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
import com.pelratec.experts.forecast.commons.extensions.reformatDateTimeString
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.stripNonPrintable
import com.pelratec.experts.forecast.model.Bet
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult
import kotlinx.android.synthetic.main.li_prediction_feed_full.view.*
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class PredictionHolderFull (parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateLayout(R.layout.li_prediction_feed_full)) {

    /**
     * Comments longer than this many characters, after non-printable ones are stripped, are cut
     * short and get a view-all toggle.
     */
    private val commentMaxLength = 150

    /**
     * Product of all bet coefficients, with null ones counting as 1 and a null or empty list
     * giving 1; e.g. 1.2 × 1.5 × 2.0 gives about 3.6 before formatFloat.
     */
    private fun getTotalCoef(bets: List<Bet>?): String {
        var total = 1F
        bets?.forEach { item ->
            total *= item.coef?.toFloat() ?: 1F
        }
        return formatFloat(total)
    }

    private fun bindAuthor(view: View, item: Prediction) {
        // The avatar value is appended to a fixed media host to build the image URL.
        view.feed_item_avatar.loadImage("https://media.example${item.author.avatar}")
        view.feed_item_username.text = item.author.username
    }

    private fun bindComment(itemView: View, item: Prediction) {
        // Both views start hidden, so a null comment, or a row recycled from an item that had one,
        // leaves nothing visible.
        itemView.feed_item_view_all_btn.hide()
        itemView.feed_item_comment.hide()
        if (item.comment != null) {
            val commentStr = item.comment.stripNonPrintable()
            // Example: a 200-character stripped comment shows its first 150 characters plus "..."
            // (153 in all) and reveals the toggle button.
            if (commentStr.length > commentMaxLength) {
                val context = itemView.context
                val commentStrPart = commentStr.substring(0, commentMaxLength) + "..."
                itemView.feed_item_comment.text = commentStrPart
                itemView.feed_item_view_all_btn.show()
                itemView.feed_item_view_all_btn.setOnClickListener {
                    // Toggles by comparing the shown text with the raw comment. Any other text,
                    // such as the cut version, expands to the raw comment, and the full text
                    // collapses back to the cut one; the button label swaps each time.
                    if (itemView.feed_item_comment.text.toString() != item.comment) {
                        itemView.feed_item_comment.text = item.comment
                        itemView.feed_item_view_all_btn.text = context.getString(R.string.feed_item_hide_all)
                    } else {
                        itemView.feed_item_comment.text = commentStrPart
                        itemView.feed_item_view_all_btn.text = context.getString(R.string.feed_item_view_all)
                    }
                }
            } else {
                // Comments short enough are shown whole in stripped form, with the toggle left
                // hidden.
                itemView.feed_item_comment.text = commentStr
            }
            itemView.feed_item_comment.show()
        }
    }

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

            this.feed_item_date.text = reformatDateTimeString(item.creationDate)

            // bet lines
            feed_item_title.context?.let { context ->
                if (isExpress) {
                    // is express case
                    feed_item_title.text = context.getString(R.string.feed_express_lbl)
                    feed_item_bet_info.text = String.format(context.getString(R.string.feed_item_bet_full), getTotalCoef(item.bets))
                } else {
                    // one bet case
                    feed_item_title.text = item.getSingleBet()?.type
                    // Uses the same coefficient text as the express branch; only the title line
                    // differs between the two cases.
                    feed_item_bet_info.text = String.format(context.getString(R.string.feed_item_bet_full), getTotalCoef(item.bets))
                }
            }

            // is live case box
            if (isLive) {
                feed_item_live_lbl.show()
                (feed_item_pulsator as PulsatorLayout).start()
            } else {
                feed_item_live_lbl.hide()
            }

            // comment box
            bindComment(this, item)

            // result shape
            setResultBackground(this, item.result)

            // Tapping the row reports the prediction id and the single bet's event id, which is
            // null when getSingleBet() returns null.
            setOnClickListener { listener.onPredictionClick(item.id, item.getSingleBet()?.event?.id) }
        }
    }

}
