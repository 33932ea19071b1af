/*
 * Holds a status and a message, and dataObj returns the optional AEvent list unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class EventsInTopResponse(
    override val status: Boolean,
    override val message: String,
    val data: List<AEvent>?
) : CommonDataType {
    override val dataObj: List<AEvent>?
        get() = data
}
