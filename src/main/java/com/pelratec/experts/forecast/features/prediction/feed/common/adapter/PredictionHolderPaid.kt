package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.inflate
import com.pelratec.experts.forecast.model.Prediction

class PredictionHolderPaid (parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.li_prediction_feed_paid, false)) {

    fun bind(item: Prediction, listener: OnFeedItemClickListener) {

    }

}
