/*
 * Holds a status and a message, and dataObj returns the optional AContestDetails payload
 * unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class ContestDetailsResponse(
    override val status: Boolean,
    override val message: String,
    val data: AContestDetails?
) : CommonDataType {
    override val dataObj: AContestDetails?
        get() = data
}
