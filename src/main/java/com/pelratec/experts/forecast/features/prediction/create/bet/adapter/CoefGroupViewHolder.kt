/*
 * Header row for an expandable coefficient group: it shows the group title and rotates an arrow
 * icon when the library calls expand or collapse.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class CoefGroupViewHolder(itemView: View) : GroupViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    private val arrowView = itemView.findViewById<ImageView>(R.id.iv_arrow)

    private fun rotateArrowUp() {
        // Turns the arrow from 180 to 360 degrees around its centre over 300 ms, and fillAfter
        // keeps the final angle after the animation ends.
        val rotation = RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotation.duration = 300
        rotation.fillAfter = true
        arrowView?.animation = rotation
        arrowView?.animation?.start()
    }

    private fun rotateArrowDown() {
        // The reverse turn, which brings the arrow back to the 180-degree angle that rotateArrowUp
        // starts from.
        val rotation = RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotation.duration = 300
        rotation.fillAfter = true
        arrowView?.animation = rotation
        arrowView?.animation?.start()
    }

    override fun expand() {
        rotateArrowUp()
    }

    override fun collapse() {
        rotateArrowDown()
    }

    fun bindTitle(group: ExpandableGroup<*>) {
        titleView?.text = group.title
    }
}
