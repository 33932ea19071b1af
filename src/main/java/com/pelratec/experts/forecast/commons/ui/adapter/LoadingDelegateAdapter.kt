/*
 * Supplies the spinner row for CommonListAdapter. Each holder inflates the feed loading layout,
 * and binding does nothing because the row shows no item data.
 */
package com.pelratec.experts.forecast.commons.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.inflateLayout

class LoadingDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup) = LoadingViewHolder(parent)

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int
    ) = Unit

    class LoadingViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateLayout(R.layout.v_forecast_feed_loading))

}
