/*
 * Carries two optional lists of League records. Each list is written to a Parcel as a presence
 * flag, then its size, then its items, so the reading constructor can tell a null list from an
 * empty one.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class TopDataBets(
    val leagues5: List<League>? = null,
    val markets5: List<League>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) List(parcel.readInt()) { League.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { League.CREATOR.createFromParcel(parcel) } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (leagues5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leagues5.size)
            for (league in leagues5) {
                league.writeToParcel(parcel, flags)
            }
        }
        if (markets5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(markets5.size)
            for (league in markets5) {
                league.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopDataBets> {
        override fun createFromParcel(parcel: Parcel): TopDataBets {
            return TopDataBets(parcel)
        }

        override fun newArray(size: Int): Array<TopDataBets?> {
            return arrayOfNulls(size)
        }
    }
}
