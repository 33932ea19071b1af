/*
 * Holds an optional prediction title and body and copies both through a Parcel as nullable
 * strings.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class OurPrediction(
    val title: String? = null,
    val body: String? = null
) : Parcelable {
    /**
     * Reads title before body, the order writeToParcel uses; changing the order on only one side
     * would swap the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<OurPrediction> {
        override fun createFromParcel(parcel: Parcel): OurPrediction {
            return OurPrediction(parcel)
        }

        override fun newArray(size: Int): Array<OurPrediction?> {
            return arrayOfNulls(size)
        }
    }
}
