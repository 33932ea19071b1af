/*
 * Holds three Int fields, and Parcelize generates the parcel code so an instance can travel in an
 * Intent or Bundle.
 */
package com.pelratec.experts.forecast.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AReward(
    val place: Int,
    val money: Int,
    val freebet: Int
) : Parcelable
