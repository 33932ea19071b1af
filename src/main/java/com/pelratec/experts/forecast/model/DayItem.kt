/*
 * Holds one selectable day entry and lets it cross Android Parcel boundaries by writing its four
 * fields in a fixed order and reading them back in that same order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class DayItem(val meta: CBDays, var selected: Boolean = false, val date: Int, val weekDay: String) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field needs the same change in both places.
     */
    constructor(parcel: Parcel) : this(
            CBDays.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meta.name)
        // A parcel has no boolean slot here, so selected travels as an int: 1 for true, 0 for
        // false.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(date)
        parcel.writeString(weekDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayItem> {
        override fun createFromParcel(parcel: Parcel): DayItem {
            return DayItem(parcel)
        }

        override fun newArray(size: Int): Array<DayItem?> {
            return arrayOfNulls(size)
        }
    }

}
