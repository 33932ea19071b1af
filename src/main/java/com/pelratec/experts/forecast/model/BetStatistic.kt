/*
 * A Parcelable record of one bet's statistics, so instances can travel inside Intents or Bundles.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetStatistic(
    val id: Long,
    val coef: String,
    val betType: String,
    val betsTotal: Int,
    val chance: Int?,
    val betsPs: Float?
) : Parcelable
