/*
 * Wraps a LineSport with a count and a selected flag that may be null. It parcels the sport's own
 * fields first, then count, then selected.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class SportItem(
    val sport: LineSport,
    val count: Int = 0,
    var selected: Boolean? = true
) : Parcelable {
    /**
     * The Parcel constructor reads every field, so the defaults for count and selected do not
     * apply here.
     */
    constructor(parcel: Parcel) : this(
        LineSport.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.run {
            val x = readInt()
            // A selected value is stored as two ints: 0 means null, and 1 is followed by 1 for
            // true or 0 for false. For example, false writes 1 then 0.
            if (x == 0) null else readInt() != 0
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sport.writeToParcel(parcel, flags)
        parcel.writeInt(count)
        selected?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SportItem> {
        override fun createFromParcel(parcel: Parcel): SportItem {
            return SportItem(parcel)
        }

        override fun newArray(size: Int): Array<SportItem?> {
            return arrayOfNulls(size)
        }
    }
}
