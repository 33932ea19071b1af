/*
 * Holds a status flag, a message and one nullable AUser, with dataObj returning it.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserResponse(
    override val status: Boolean,
    override val message: String,
    val data: AUser?
) : CommonDataType {
    override val dataObj: AUser? get() = data
}
