/*
 * Carries one contest entry across Android parcels by hand: four strings first, then an optional
 * list of nested date ranges, which the creator reads back in the same order.
 */
package com.pelratec.experts.forecast.data.api.model

import android.os.Parcel
import android.os.Parcelable

data class AContest4Rating(
    val id: String,
    val title: String,
    val price: String,
    val logo: String,
    val date: List<AContestDates>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(logo)
        // A null list writes a lone 0. Otherwise it writes a 1, then the count, then each date
        // entry, so the reader can tell null from empty.
        date?.also { parcel.writeInt(1); parcel.writeInt(date.size); date.forEach { it.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AContest4Rating> {
        override fun createFromParcel(parcel: Parcel): AContest4Rating {
            return AContest4Rating(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) arrayListOf<AContestDates>().apply {
                    repeat(parcel.readInt()) {
                        add(AContestDates.CREATOR.createFromParcel(parcel))
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<AContest4Rating?> {
            return arrayOfNulls(size)
        }
    }
}
