/*
 * Parcels a date range with its id as three strings. The creator reads them back in the same id,
 * from, to order, and AContest4Rating nests these entries inside its own parcel.
 */
package com.pelratec.experts.forecast.data.api.model

import android.os.Parcel
import android.os.Parcelable

data class AContestDates(val id: String, val from: String, val to: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AContestDates> {
        override fun createFromParcel(parcel: Parcel): AContestDates {
            // Reads must follow the write order exactly.
            return AContestDates(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AContestDates?> {
            return arrayOfNulls(size)
        }
    }
}
