/*
 * Parcelable content for a story: optional image and action URLs, heading, body and button title,
 * plus seen and addSpan flags.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Story(
    val imageUrl: String?,
    val actionUrl: String?,
    val heading: String?,
    val body: String?,
    var seen: Boolean = false,
    val addSpan: Boolean = true,
    val btnTitle: String? = null
) : Parcelable {
    /**
     * Booleans travel as ints, where any nonzero value means true. The order must match
     * writeToParcel: four strings, then seen, then addSpan, then btnTitle.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(actionUrl)
        parcel.writeString(heading)
        parcel.writeString(body)
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeInt(if (addSpan) 1 else 0)
        parcel.writeString(btnTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
