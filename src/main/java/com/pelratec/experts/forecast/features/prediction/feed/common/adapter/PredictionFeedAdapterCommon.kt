/*
 * Delegate for view type 4. createViewHolder inflates a PredictionHolderCommon, and bindViewHolder
 * fills it from a Prediction, handing over the listener given at construction so row taps reach
 * it.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Prediction

const val VIEW_TYPE_PREDICTION_COMMON = 4

class PredictionFeedAdapterCommon (feedItemCallback: OnFeedItemClickListener): ViewTypeDelegateAdapter {

    override val viewType: Int = VIEW_TYPE_PREDICTION_COMMON

    private val feedItemListener = feedItemCallback

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PredictionHolderCommon(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        // Both casts throw ClassCastException if another holder type or a non-Prediction item
        // arrives.
        with(holder as PredictionHolderCommon) {
            bind(item as Prediction, feedItemListener)
        }
    }

}
