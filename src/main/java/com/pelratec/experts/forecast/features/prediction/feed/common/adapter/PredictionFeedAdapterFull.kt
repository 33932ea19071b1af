/*
 * Delegate for view type 1 that creates PredictionHolderFull rows and binds Prediction items into
 * them with the listener captured at construction; the holder and item must be of those types.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Prediction

const val VIEW_TYPE_PREDICTION_FULL = 1
class PredictionFeedAdapterFull (feedItemCallback: OnFeedItemClickListener): ViewTypeDelegateAdapter {

    override val viewType: Int = VIEW_TYPE_PREDICTION_FULL

    private val feedItemListener = feedItemCallback

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PredictionHolderFull(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        // The unchecked casts fail with ClassCastException on any other holder or item type.
        with(holder as PredictionHolderFull) {
            bind(item as Prediction, feedItemListener)
        }
    }

}
