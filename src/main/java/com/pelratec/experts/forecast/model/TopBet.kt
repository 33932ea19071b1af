/*
 * Holds one bet suggestion: an event with its chances, coefficient and bet type. It is parceled by
 * writing the event's own parcel layout first and the other fields after it.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class TopBet(
    val event: Event,
    val chances: Int,
    val coef: String,
    val betType: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Event.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The read order in the Parcel constructor must match this write order exactly, because a
        // Parcel stores no field names.
        event.writeToParcel(parcel, flags)
        parcel.writeInt(chances)
        parcel.writeString(coef)
        parcel.writeString(betType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopBet> {
        override fun createFromParcel(parcel: Parcel): TopBet {
            return TopBet(parcel)
        }

        override fun newArray(size: Int): Array<TopBet?> {
            return arrayOfNulls(size)
        }
    }

}
