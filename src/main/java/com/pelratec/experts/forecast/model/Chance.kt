/*
 * Pairs a display string with an integer value and parcels them as a string followed by an int.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Chance(
        val chanceStr: String,
        val chance: Int) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null string fails the !! check.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chanceStr)
        parcel.writeInt(chance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chance> {
        override fun createFromParcel(parcel: Parcel): Chance {
            return Chance(parcel)
        }

        override fun newArray(size: Int): Array<Chance?> {
            return arrayOfNulls(size)
        }
    }
}
