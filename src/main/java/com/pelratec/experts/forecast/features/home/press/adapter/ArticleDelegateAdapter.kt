/*
 * Delegate that creates and binds press rows for a list whose items share the ViewType interface,
 * using ArticleViewHolder for both steps.
 */
package com.pelratec.experts.forecast.features.home.press.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Article

class ArticleDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): ArticleViewHolder {
        return ArticleViewHolder(parent)
    }

    /**
     * Both casts assume the caller sends only Article items, and holders built by
     * createViewHolder, to this delegate. Any other item type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        (holder as ArticleViewHolder).bind(item as Article)
    }

}
