/*
 * Callback for a tap on an express row, carrying that bet's event id.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.express

interface IExpressListener {
  fun onEventClick(eventId: Long)
}
