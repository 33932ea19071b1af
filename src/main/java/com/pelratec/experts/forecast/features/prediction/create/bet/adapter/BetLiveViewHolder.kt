/*
 * Binds one live coefficient row, whose text view shows the coefficient's title and value in two
 * colours. A tap on the text is forwarded to a BetBtnListener together with the position given at
 * bind time. The arrow and the colours follow the sign of coefMove, and the view's selected state
 * mirrors the item's selected flag.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.buildTwoColorText
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.LineCoef
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class BetLiveViewHolder(itemView: View) : ChildViewHolder(itemView) {

    private val context = itemView.context
    private val textView = itemView.findViewById<TextView>(R.id.tvBet)

    fun bind(item: LineCoef, listener: BetBtnListener?, pos: Int) {
        // If the layout has no tvBet view, nothing is bound, not even the click listener.
        textView?.let {
            textView.setOnClickListener {
                listener?.onBetClick(item, pos)
            }
            bindText(item)
        }
    }
    /**
     * A positive move gives the up-arrow string, a negative move gives the down-arrow string, and
     * null or zero gives no arrow.
     */
    private fun getMoveArrow(move: Int?, ctx: Context) = when {
        move == null || move == 0 -> ""
        move > 0 -> ctx.getString(R.string.app_arrow_up)
        else -> ctx.getString(R.string.app_arrow_down)
    }

    private fun getMoveColor(move: Int?, isSelected: Boolean) = when {
        move == null || move == 0 -> if(isSelected) R.color.white else R.color.colorDetailsBlue
        move > 0 -> R.color.colorBrightGreen
        else -> R.color.colorDetailsPink
    }

    /**
     * Unlike getMoveColor, zero falls to the else branch here, and a negative move gives white or
     * blue rather than pink; for example, coefMove -2 on a selected row gives white.
     */
    private fun getSelectedColor(move: Int?, isSelected: Boolean) = when {
        move == null -> if(isSelected) R.color.white else R.color.colorDetailsBlue
        move > 0 -> R.color.colorBrightGreen
        else -> if(isSelected) R.color.white else R.color.colorDetailsBlue
    }

    private fun bindText(bet: LineCoef) {
        textView?.text = ApplicationUtils.getCoefTitle(bet)
        textView?.isSelected = bet.selected
        // Reads back the title just set so it becomes the first coloured part; the second part is
        // a space, the coef value and the arrow.
        val firstString = textView?.text.toString()
        textView?.text = textView?.context?.resources?.let {
            buildTwoColorText(firstString, getSelectedColor(bet.coefMove, bet.selected), " ${bet.coef}" + getMoveArrow(bet.coefMove, context), getMoveColor(bet.coefMove, bet.selected), it)
        }
    }
}
