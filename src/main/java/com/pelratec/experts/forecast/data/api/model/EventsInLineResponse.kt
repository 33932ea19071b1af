/*
 * Holds a status, a message and an optional EventsInLineList, which dataObj returns unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class EventsInLineResponse(
    override val status: Boolean,
    override val message: String,
    val data: EventsInLineList?
) : CommonDataType {
    override val dataObj: EventsInLineList?
        get() = data
}
