/*
 * Implements CommonDataType the same way as the search response, with dataObj returning the
 * nullable story list unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class AStoriesResponse(
    override val status: Boolean,
    override val message: String?,
    val data: List<AStory>?
) : CommonDataType {
    override val dataObj: List<AStory>?
        get() = data
}
