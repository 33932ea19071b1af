/*
 * Pairs view type 3 with PredictionHolderSingleLive. createViewHolder makes the holder, and
 * bindViewHolder passes it a Prediction plus the listener kept from construction. The holder's
 * bind shows the live badge for every item it gets, whatever the item's live flag.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Prediction

const val VIEW_TYPE_PREDICTION_SINGLE_LIVE = 3
/**
 * Delegate for view type 3, binding Prediction items to the live single-bet layout.
 */
class PredictionFeedAdapterSingleLive (feedItemCallback: OnFeedItemClickListener): ViewTypeDelegateAdapter {

    override val viewType: Int = VIEW_TYPE_PREDICTION_SINGLE_LIVE

    private val feedItemListener = feedItemCallback

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PredictionHolderSingleLive(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        // Casting throws ClassCastException if the holder or item is of another type.
        with(holder as PredictionHolderSingleLive) {
            bind(item as Prediction, feedItemListener)
        }
    }

}
