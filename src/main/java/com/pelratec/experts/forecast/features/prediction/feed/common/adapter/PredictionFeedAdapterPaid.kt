/*
 * Pairs view type 5 with PredictionHolderPaid. createViewHolder builds the holder and
 * bindViewHolder fills it, routing row taps to the listener fixed at construction. The holder and
 * item passed to bindViewHolder must be a PredictionHolderPaid and a Prediction.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Prediction

const val VIEW_TYPE_PREDICTION_PAID = 5
/**
 * Delegate for view type 5, binding Prediction items to the paid layout.
 */
class PredictionFeedAdapterPaid (feedItemCallback: OnFeedItemClickListener): ViewTypeDelegateAdapter {

    override val viewType: Int = VIEW_TYPE_PREDICTION_PAID

    private val feedItemListener = feedItemCallback

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PredictionHolderPaid(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        // A mismatched holder or item throws ClassCastException here.
        with(holder as PredictionHolderPaid) {
            bind(item as Prediction, feedItemListener)
        }
    }

}
