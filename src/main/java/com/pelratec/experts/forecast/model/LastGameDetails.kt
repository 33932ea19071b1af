/*
 * Describes one past game between two sides, with their logos, scores and an outcome value, and
 * parcels its nine fields in a fixed order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class LastGameDetails(val dateStr: String, val timeStr: String,
                      val side1Name: String, val side2Name: String,
                      val side1Logo: String?, val side2Logo: String?,
                      val side1Score: Int, val side2Score: Int,
                      val result: GameResultForSide) : Parcelable {
    /**
     * Reads mirror writeToParcel's order; the non-null assertions make a missing date, time or
     * side name throw, while the two logos may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            GameResultForSide.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateStr)
        parcel.writeString(timeStr)
        parcel.writeString(side1Name)
        parcel.writeString(side2Name)
        parcel.writeString(side1Logo)
        parcel.writeString(side2Logo)
        parcel.writeInt(side1Score)
        parcel.writeInt(side2Score)
        // The outcome travels as its constant name, so the reader's valueOf depends on the enum's
        // names staying unchanged; a renamed constant would throw on read.
        parcel.writeString(result.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastGameDetails> {
        override fun createFromParcel(parcel: Parcel): LastGameDetails {
            return LastGameDetails(parcel)
        }

        override fun newArray(size: Int): Array<LastGameDetails?> {
            return arrayOfNulls(size)
        }
    }

}
