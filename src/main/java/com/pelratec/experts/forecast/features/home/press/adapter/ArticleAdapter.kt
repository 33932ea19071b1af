/*
 * Shows press articles in a RecyclerView, one row per entry of a fixed list. onCreateViewHolder
 * inflates the press row layout and wraps it in an ArticleHolder. onBindViewHolder picks the
 * article at the position and hands it to that holder's bind.
 */
package com.pelratec.experts.forecast.features.home.press.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.Article

class ArticleAdapter(private val articles: List<Article>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the four row views once, when the holder is built, so bind only assigns values. A
     * view whose id is missing from the layout is skipped through the null-safe calls.
     */
    class ArticleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(R.id.press_img)
        private val bodyView = itemView.findViewById<TextView>(R.id.press_body)
        private val viewsView = itemView.findViewById<TextView>(R.id.press_views)
        private val dateView = itemView.findViewById<TextView>(R.id.press_date)

        fun bind(item: Article) {
            // imageUrl is appended to a fixed host prefix.
            imageView?.loadImage("https://media.example${item.imageUrl}")
            // A null view count is shown as "0".
            viewsView?.text = (item.views ?: 0).toString()
            bodyView?.text = item.body
            dateView?.text = item.date
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates ArticleHolder.
        val item = articles[position]
        (holder as ArticleHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_press_center, parent, false)
        return ArticleHolder(view)
    }

}
