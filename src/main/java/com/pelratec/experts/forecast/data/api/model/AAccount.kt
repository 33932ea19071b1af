/*
 * Holds an account record, where only id and username are non-null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AAccount(
    val id: Long,
    val username: String,
    val hash: String?,
    val avatar: String?,
    val bank: Float?,
    val kapper_price: Long?,
    val profi: Boolean?,
    val kapper: Boolean?
)
