/*
 * Shows award shells as rows of li_award_item, each with an image and a name. A shell's userAward
 * decides the image, its tint and its click handling. Active awards are shown saturated and fully
 * opaque, and inactive ones are grey and faded. Taps on either view pass the award id to the
 * listener given to the constructor.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.UserAward
import com.pelratec.experts.forecast.model.UserAwardShell

class UserAwardsAdapter(
    data: List<UserAwardShell>,
    ctx: Context?,
    callback: OnAwardClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = ctx
    private val shells: List<UserAwardShell> = data
    private val listener: OnAwardClickListener = callback

    /**
     * Image and description clicks both pass only the award's awardId to the listener; the clicked
     * view is not used.
     */
    private fun onImageClicked(adapter: UserAwardsAdapter, award: UserAward, view: View) {
        adapter.listener.onAwardClick(award.awardId)
    }

    private fun onDescrClicked(adapter: UserAwardsAdapter, award: UserAward, view: View) {
        adapter.listener.onAwardClick(award.awardId)
    }

    inner class AwardsViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.award_image)
        val descrView: TextView = itemView.findViewById(R.id.award_descr)
    }

    /**
     * Greys out an inactive award: saturation 0 removes all colour, and an alpha of 63 out of 255
     * leaves it about a quarter opaque.
     */
    private fun dimImage(v: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        v.colorFilter = ColorMatrixColorFilter(matrix)
        v.imageAlpha = 63
    }

    /**
     * Saturation 2 strengthens colours beyond the original, and 88 * 255 / 88 evaluates to 255, so
     * the image is fully opaque.
     */
    private fun highlightImage(v: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(2f)
        v.colorFilter = ColorMatrixColorFilter(matrix)
        v.imageAlpha = 88 * 255 / 88
    }

    override fun getItemCount(): Int = shells.size

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val userAwardShell = shells[i]
        val holder = viewHolder as AwardsViewHolder

        // A shell without userAward gets no image, tint or click listeners; anything left on a
        // recycled view is cleared first.
        holder.imageView.setImageDrawable(null)
        holder.imageView.colorFilter = null
        holder.imageView.imageAlpha = 255
        holder.imageView.setOnClickListener(null)
        holder.descrView.setOnClickListener(null)
        // For a shell with an award, the active flag picks the dimmed or highlighted look, and
        // both views report the same award.
        userAwardShell.userAward?.let {
            holder.imageView.setImageResource(it.drawableId)

            if (!userAwardShell.active) dimImage(holder.imageView)
            else highlightImage(holder.imageView)

            holder.imageView.setOnClickListener { view ->
                onImageClicked(this, it, view)
            }

            holder.descrView.setOnClickListener { view ->
                onDescrClicked(this, it, view)
            }
        }

        // The name is written only when a context was passed to the constructor; with a null
        // context the text view keeps whatever it showed before.
        context?.let {
            holder.descrView.text = userAwardShell.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.li_award_item, parent, false)
        return AwardsViewHolder(v)
    }

}
