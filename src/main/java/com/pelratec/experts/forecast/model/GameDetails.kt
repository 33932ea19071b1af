/*
 * Carries a game's result and timing details and parcels them, with only the nullable minute
 * needing an explicit presence marker.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class GameDetails(val result: String?, val liveResultTime: String? = null,
                       val minute: Int? = null, val time: String? = null,
                val resultPart: String? = null) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; the string fields may come back null,
     * matching their nullable types.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks a missing minute, otherwise the value follows
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
            ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(liveResultTime)
        // Ints cannot be null in a parcel, so a 0 or 1 flag precedes the value; for example minute
        // 45 is written as 1 then 45, and a missing minute as a single 0.
        if (minute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minute)
        }
        parcel.writeString(time)
        parcel.writeString(resultPart)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameDetails> {
        override fun createFromParcel(parcel: Parcel): GameDetails {
            return GameDetails(parcel)
        }

        override fun newArray(size: Int): Array<GameDetails?> {
            return arrayOfNulls(size)
        }
    }

}
