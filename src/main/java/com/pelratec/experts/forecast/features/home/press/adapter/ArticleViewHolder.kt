/*
 * Row holder for one press article. It inflates the press row layout from the parent itself, and
 * bind fills the image, view count, body and date.
 */
package com.pelratec.experts.forecast.features.home.press.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.Article

class ArticleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    parent.inflateLayout(R.layout.li_press_center)) {

    /**
     * Finds each view again on every bind, unlike ArticleHolder, which caches them. Null-safe
     * calls skip views missing from the layout, and a null view count shows as "0".
     */
    fun bind(item: Article) {
        with(itemView) {

            val imageView = findViewById<ImageView>(R.id.press_img)
            imageView?.loadImage("https://media.example${item.imageUrl}")

            val viewsView = findViewById<TextView>(R.id.press_views)
            viewsView?.text = (item.views ?: 0).toString()

            val bodyView = findViewById<TextView>(R.id.press_body)
            bodyView?.text = item.body

            val dateView = findViewById<TextView>(R.id.press_date)
            dateView?.text = item.date

        }
    }

}
