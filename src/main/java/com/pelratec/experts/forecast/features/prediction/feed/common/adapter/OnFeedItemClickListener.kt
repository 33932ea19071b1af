/*
 * Callbacks for feed rows: prediction clicks must be handled, and user clicks default to doing
 * nothing.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

interface OnFeedItemClickListener {

    fun onPredictionClick(prId: Long?, evId: Long?)

    fun onUserClick(userId: Long, username: String) {

    }

}
