/*
 * Wraps an event with a selection flag and parcels it by nesting the event's own parcel data
 * before the flag.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class EventItem(val event: LineEvent, var selected: Boolean = false) : Parcelable {

    /**
     * The event must be read first, through its own creator, because writeToParcel writes it
     * before the flag; swapping the order would misalign every read.
     */
    constructor(parcel: Parcel) : this(
            LineEvent.CREATOR.createFromParcel(parcel), parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        event.writeToParcel(parcel, flags)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventItem> {
        override fun createFromParcel(parcel: Parcel): EventItem {
            return EventItem(parcel)
        }

        override fun newArray(size: Int): Array<EventItem?> {
            return arrayOfNulls(size)
        }
    }

}
