/*
 * Parcels a contest summary: an optional map of contests keyed by string, followed by the user
 * count and monthly and total fund figures, all as strings, read back in write order.
 */
package com.pelratec.experts.forecast.data.api.model

import android.os.Parcel
import android.os.Parcelable

data class AContests(
    val contests: Map<String, AContest4Rating>?,
    val users: String,
    val fund_month: String,
    val fund_total: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The map is written as a 1 flag and the entry count, then each pair as a key string
        // followed by that contest's parcel. A null map writes only 0.
        contests?.also { parcel.writeInt(1); parcel.writeInt(contests.size); contests.forEach { parcel.writeString(it.key); it.value.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(users)
        parcel.writeString(fund_month)
        parcel.writeString(fund_total)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AContests> {
        override fun createFromParcel(parcel: Parcel): AContests {
            return AContests(
                if (parcel.readInt() != 0) LinkedHashMap<String, AContest4Rating>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, AContest4Rating.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AContests?> {
            return arrayOfNulls(size)
        }
    }
}
