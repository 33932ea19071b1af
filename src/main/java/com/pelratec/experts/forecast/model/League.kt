/*
 * Holds a league title with optional win and loss counts and an extra string, and flattens it into
 * an Android Parcel; the private constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class League(
    val title: String,
    val wins: Long?,
    val lose: Long?,
    val extra: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Each nullable Long is preceded by a flag int, 0 for null and 1 for present, so wins=5
        // writes 1 then 5 while null writes only 0.
        if (wins == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(wins)
        }
        if (lose == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(lose)
        }
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<League> {
            override fun createFromParcel(parcel: Parcel): League {
                return League(parcel)
            }

            override fun newArray(size: Int): Array<League?> {
                return arrayOfNulls(size)
            }
        }
    }
}
