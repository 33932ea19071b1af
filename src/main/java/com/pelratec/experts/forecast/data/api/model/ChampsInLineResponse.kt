/*
 * Holds a status, a message and an optional ChampsInLineList, which dataObj returns unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class ChampsInLineResponse(
    override val status: Boolean,
    override val message: String,
    val data: ChampsInLineList?
) : CommonDataType {
    override val dataObj: ChampsInLineList?
        get() = data
}
