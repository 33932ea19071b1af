/*
 * Holds a status flag, a message and a nullable AUser list, with dataObj returning that list.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserListResponse(
    override val status: Boolean,
    override val message: String,
    val data: List<AUser>?
) : CommonDataType {
    override val dataObj: List<AUser>? get() = data
}
