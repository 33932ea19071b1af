/*
 * Describes one match with two sides, a date and time, optional logos and a live score. It serves
 * both as an Android Parcelable and as a list item reporting view type 1. The private constructor
 * mirrors writeToParcel field for field, so adding or reordering a property needs both changed
 * together.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class LineEvent(
    val id: Long,
    val cid: Long,
    val side1Name: String,
    val side2Name: String,
    val side1Logo: String? = null,
    val side2Logo: String? = null,
    val date: String,
    val time: String,
    val icon: String?,
    val live: Boolean = false,
    val side1Score: Int? = 0,
    val side2Score: Int? = 0,
    val minute: String? = null,
    val bets: Int = 0
) : Parcelable, ViewType {
    /**
     * The !! reads match the non-null side names, date and time; the optional strings are read as
     * they are.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cid)
        parcel.writeString(side1Name)
        parcel.writeString(side2Name)
        parcel.writeString(side1Logo)
        parcel.writeString(side2Logo)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(icon)
        parcel.writeInt(if (live) 1 else 0)
        // Scores default to 0 but may be null, so each is preceded by a flag int: side1Score=2
        // writes 1 then 2, and null writes only 0.
        if (side1Score == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(side1Score)
        }
        if (side2Score == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(side2Score)
        }
        parcel.writeString(minute)
        parcel.writeInt(bets)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 1, the same value LineEventHeader reports.
     */
    override fun getViewType(): Int = 1

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineEvent> {
            override fun createFromParcel(parcel: Parcel): LineEvent {
                return LineEvent(parcel)
            }

            override fun newArray(size: Int): Array<LineEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
