/*
 * RecyclerView adapter that shows story items as tiles inflated from li_story_tile. Each tile is
 * bound through StoryTileHolder to a title, an optional background image and a card stroke.
 */
package com.pelratec.experts.forecast.features.home.stories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.StoryData

class StoryTileAdapter(private val items : List<StoryData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as onBindViewHolder does.
     */
    fun getTitleAt(position : Int) = items[position].title

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as StoryTileHolder).bindStory(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.li_story_tile,
            parent,
            false)
        return StoryTileHolder(view)
    }

    class StoryTileHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Views are looked up once per holder and reused for every item bound to it.
         */
        private var cardView: MaterialCardView? = itemView.findViewById<MaterialCardView>(R.id.cardView)
        private var titleView: TextView? = itemView.findViewById<TextView>(R.id.idLowerV1)
        private var imageView: ImageView? = itemView.findViewById<ImageView>(R.id.idLowerV2)

        fun bindStory(item : StoryData){
            titleView?.text = item.title
            // A null bgImageUrl skips loadImage entirely.
            item.bgImageUrl?.let {
                imageView?.loadImage(it)
            }
            cardView?.apply {
                // A current item gets a 5-pixel stroke and an outdated one none: outdated false
                // gives 5, true gives 0.
                strokeWidth = if(!item.outdated) 5 else 0
            }
        }

    }
}
