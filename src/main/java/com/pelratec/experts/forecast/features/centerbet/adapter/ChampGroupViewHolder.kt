/*
 * Shows a championship group header with its title and flag image, and turns its arrow by half a
 * turn around its centre each time the library collapses or expands the group.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class ChampGroupViewHolder(itemView : View) : GroupViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.login)
    private val flagView = itemView.findViewById<ImageView>(R.id.champ_logo)
    private val arrowView = itemView.findViewById<ImageView>(R.id.arrow)

    /**
     * Turns from 180 to 360 degrees over 300 ms; fillAfter keeps the final angle after the
     * animation ends, otherwise the arrow would snap back.
     */
    private fun rotateArrowForward(){
        val rotateAnimation = RotateAnimation(180f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = true
        arrowView?.animation = rotateAnimation
        arrowView?.animation?.start()
    }

    /**
     * Mirrors rotateArrowForward, turning from 360 back to 180 degrees, so expand leaves the arrow
     * at 180.
     */
    private fun rotateArrowBackward(){
        val rotateAnimation = RotateAnimation(360f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 300
        rotateAnimation.fillAfter = true
        arrowView?.animation = rotateAnimation
        arrowView?.animation?.start()
    }

    /**
     * collapse and expand run the opposite half-turns, so repeated toggles keep the arrow in step.
     */
    override fun collapse() {
        rotateArrowForward()
    }

    override fun expand() {
        rotateArrowBackward()
    }

    /**
     * flagImgId must be a drawable resource id, since it goes to setImageResource.
     */
    fun bind(title: String, flagImgId : Int) {
        titleView?.text = title
        flagView?.setImageResource(flagImgId)
    }
}
