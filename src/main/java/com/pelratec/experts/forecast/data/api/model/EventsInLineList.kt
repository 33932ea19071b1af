/*
 * Wraps a nullable list of ALineEvent items, which is the payload of EventsInLineResponse.
 */
package com.pelratec.experts.forecast.data.api.model

data class EventsInLineList(
    val events: List<ALineEvent>?
)
