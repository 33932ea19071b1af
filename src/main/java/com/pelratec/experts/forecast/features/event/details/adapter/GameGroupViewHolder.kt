/*
 * Renders the header row of one game group: its title, an optional logo, and a strip of small
 * result markers, one per game in the group. bindGroup clears the strip before rebuilding it. The
 * expandable list library calls expand and collapse, which rotate the arrow icon to show the
 * group's state.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.GameHeader
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class GameGroupViewHolder(itemView: View) : GroupViewHolder(itemView) {

    private val titleView : TextView? = itemView.findViewById(R.id.tv_header_game_title)
    private val arrowView : ImageView? = itemView.findViewById(R.id.iv_header_game_expand)
    private val logoView : ImageView? = itemView.findViewById(R.id.iv_header_game_logo)
    private val resultsLayout : LinearLayout? = itemView.findViewById(R.id.ll_header_game_results)

    override fun expand() {
        expandArrow()
    }

    override fun collapse() {
        collapseArrow()
    }

    /**
     * Turns the arrow from 180 to 360 degrees about its centre over 300 ms. fillAfter keeps the
     * final angle after the animation ends instead of snapping back.
     */
    private fun expandArrow() {
        val animation = RotateAnimation(
            180f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 300
        animation.fillAfter = true
        arrowView?.animation = animation
    }

    /**
     * Makes the reverse turn, 360 back to 180 degrees, with the same timing and held end angle.
     */
    private fun collapseArrow() {
        val animation = RotateAnimation(
            360f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 300
        animation.fillAfter = true
        arrowView?.animation = animation
    }

    private fun createResultIcon(): ImageView {
        val icon = ImageView(itemView.context)
        // Each marker is 20 by 20 pixels with weight 1, so the markers share the strip's width
        // evenly.
        icon.layoutParams = LinearLayout.LayoutParams(20, 20, 1f)
        return icon
    }

    private fun loadLogo(group: GameHeader) {
        // With no logo, loadImage is skipped and the view keeps whatever image it already had.
        group.logo?.let {
            logoView?.loadImage("https://sports-data.example" + it, true)
        }
    }

    private fun bindTitle(group: GameHeader) {
        titleView?.text = group.title
    }

    private fun addResultIcons(group: GameHeader) {
        val sideName = group.title
        // 1 = win, -1 = lose, 0 = draw for the side named in the header
        val results = group.items.map {
            // For example, with header title A: A as side 1 winning 2-1 gives 1, a 1-1 draw gives
            // 0, and A as side 2 losing 0-3 gives -1. A game where the title matches neither side
            // name and the scores differ also gives -1.
            return@map if (it.side1Score == it.side2Score) {
                0
            } else if ((it.side1Score > it.side2Score && it.side1Name == sideName)
                || it.side1Score < it.side2Score && it.side2Name == sideName
            ) {
                1
            } else {
                -1
            }
        }

        results.forEach {
            val v = createResultIcon()
            val padding = 3
            v.setPadding(padding, padding, padding, padding)
            // Positive, zero and negative results pick the win, draw and lose circles, added in
            // the same order as the group's games.
            v.setImageResource(if (it > 0) R.drawable.circle_result_win else if (it < 0) R.drawable.circle_result_lose else R.drawable.circle_result_draw )
            resultsLayout?.addView(v)
        }
    }

    fun bindGroup(group: GameHeader) {
        // Existing result icons are removed first, so they are not appended again when the holder
        // is rebound.
        resultsLayout?.removeAllViews()
        bindTitle(group)
        loadLogo(group)
        addResultIcons(group)
    }
}
