/*
 * Holds a status and a message, and dataObj returns the optional AEventDetails payload unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class EventsDetailsResponse(
    override val status: Boolean,
    override val message: String,
    val data: AEventDetails?
) : CommonDataType {
    override val dataObj: AEventDetails?
        get() = data
}
