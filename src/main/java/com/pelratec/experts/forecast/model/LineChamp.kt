/*
 * Carries an id, title and two country ints and flattens them into an Android Parcel, with the
 * private constructor reading fields in the same order writeToParcel writes them.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class LineChamp(
    val id: Long,
    val title: String,
    val countryId: Int,
    val countryFlag: Int
) : Parcelable {
    /**
     * title is always written non-null, so the !! read holds for parcels made by writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(countryId)
        parcel.writeInt(countryFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineChamp> {
            override fun createFromParcel(parcel: Parcel): LineChamp {
                return LineChamp(parcel)
            }

            override fun newArray(size: Int): Array<LineChamp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
