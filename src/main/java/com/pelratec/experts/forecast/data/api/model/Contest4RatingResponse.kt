/*
 * Holds a status and a message, and dataObj returns the optional AContests payload unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class Contest4RatingResponse(
    override val status: Boolean,
    override val message: String,
    val data: AContests?
) : CommonDataType {
    override val dataObj: AContests?
        get() = data
}
