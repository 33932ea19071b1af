/*
 * Pairs view type 6 with PredictionHolderUser. createViewHolder builds it, and bindViewHolder
 * hands it each Prediction together with the listener kept from construction. In that holder, a
 * tap on the paid block calls onUserClick and a tap on the row calls onPredictionClick.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.ui.adapter.ViewTypeDelegateAdapter
import com.pelratec.experts.forecast.model.Prediction

const val VIEW_TYPE_PREDICTION_USER = 6
/**
 * Delegate for view type 6, binding Prediction items to the user layout; the listener gets both
 * prediction and author clicks.
 */
class PredictionFeedAdapterUser (feedItemCallback: OnFeedItemClickListener): ViewTypeDelegateAdapter {

    override val viewType: Int = VIEW_TYPE_PREDICTION_USER

    private val feedItemListener = feedItemCallback

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PredictionHolderUser(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int) {
        // Any other holder or item type makes these casts throw ClassCastException.
        with(holder as PredictionHolderUser) {
            bind(item as Prediction, feedItemListener)
        }
    }

}
