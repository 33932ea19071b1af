/*
 * Parcelable win, loss and draw counts for one sport; isLive defaults to false and sportLogoId to
 * null.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetsBySports(
    val id: Int?,
    val total: Long?,
    val wins: Long?,
    val loses: Long?,
    val draws: Long?,
    val isLive: Boolean = false,
    val sportLogoId: Int? = null
) : Parcelable
