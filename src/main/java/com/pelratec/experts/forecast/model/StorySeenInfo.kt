/*
 * Pairs a story hash with a seen flag and carries both through an Android Parcel, writing the hash
 * as a serialized BigInteger and the flag as an int.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

data class StorySeenInfo(
    val storyHash: BigInteger,
    val seen: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigInteger,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(storyHash)
        // Booleans are written as 1 or 0, and the reading constructor treats any nonzero int as
        // true.
        parcel.writeInt(if (seen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorySeenInfo> {
        override fun createFromParcel(parcel: Parcel): StorySeenInfo {
            return StorySeenInfo(parcel)
        }

        override fun newArray(size: Int): Array<StorySeenInfo?> {
            return arrayOfNulls(size)
        }
    }

}
