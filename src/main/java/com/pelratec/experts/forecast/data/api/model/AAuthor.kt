/*
 * Holds author data, where the win, lose and draw counts may each be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AAuthor(
    val user_id: Long,
    val avatar: String?,
    val username: String,
    val profi: Boolean?,
    val price: Long?,
    val win: Int?,
    val lose: Int?,
    val draw: Int?
)
