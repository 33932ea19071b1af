/*
 * Shows one past game in a child row of an expandable RecyclerView: both side names, logos,
 * scores, time and date, plus a result badge whose background shows whether the chosen side won,
 * lost or drew. bind writes every field, and resolveResult decides the badge colour from the two
 * scores and the side name. Every view is looked up once and held as nullable, so a layout without
 * one of the ids simply skips that field.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getDrawableById
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.LastGameDetails
import com.pelratec.experts.forecast.model.PredictionResult
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class GameViewHolder(itemView: View) : ChildViewHolder(itemView) {

    private val dateView: TextView? = itemView.findViewById(R.id.eventDate)
    private val timeView: TextView? = itemView.findViewById(R.id.eventTime)
    private val side1NameView: TextView? = itemView.findViewById(R.id.eventSide1Name)
    private val side2NameView: TextView? = itemView.findViewById(R.id.eventSide2Name)
    private val side1LogoView: ImageView? = itemView.findViewById(R.id.eventSide1Logo)
    private val side2LogoView: ImageView? = itemView.findViewById(R.id.eventSide2Logo)
    private val side1ScoreView: TextView? = itemView.findViewById(R.id.eventSide1Score)
    private val side2ScoreView: TextView? = itemView.findViewById(R.id.eventSide2Score)
    private val resultView: TextView? = itemView.findViewById(R.id.eventResult)

    /**
     * side is the team whose result sets the badge colour; when it is null, resolveResult judges
     * from side1's point of view.
     */
    fun bind(item: LastGameDetails, side: String? = null) {
        side1NameView?.text = item.side1Name
        side2NameView?.text = item.side2Name
        // Each logo value is appended to a fixed image base path, so it is expected to be a
        // relative file name.
        side1LogoView?.let { it.loadImage("https://scoreboard.example/images/" + item.side1Logo, true) }
        side2LogoView?.let { it.loadImage("https://scoreboard.example/images/" + item.side2Logo, true) }
        side1ScoreView?.text = "${item.side1Score}"
        side2ScoreView?.text = "${item.side2Score}"
        // The drawable is resolved through the view's context, so the background is only replaced
        // when a context is available.
        resultView?.also { view ->
            view.context?.also {
                val backgroundId = when (resolveResult(side, item)) {
                    PredictionResult.WIN -> R.drawable.rounded_border_bright_green_4dp
                    PredictionResult.LOSE -> R.drawable.rounded_border_bright_pink_4dp
                    else -> R.drawable.rounded_border_bright_blue_4dp
                }

                view.background = getDrawableById(it, backgroundId)
            }

        }
        timeView?.text = item.timeStr
        dateView?.text = item.dateStr
    }

    /**
     * Example: side1 "A" scores 2, side2 "B" scores 1, and side is "B". The scores differ, the
     * side1 clause fails because "A" is not "B", and the side2 clause fails because 1 > 2 is
     * false, so the result is LOSE. A side that matches neither name also gets LOSE unless the
     * game is a draw.
     */
    private fun resolveResult(side: String?, item: LastGameDetails): PredictionResult =
        (side ?: item.side1Name).let { side ->
            when {
                // Equal scores are checked first, so a draw is DRAW for either side.
                item.side1Score == item.side2Score -> PredictionResult.DRAW
                (item.side1Name == side && item.side1Score > item.side2Score)
                        || (item.side2Name == side && item.side2Score > item.side1Score) -> PredictionResult.WIN
                else -> PredictionResult.LOSE
            }
        }
}
