/*
 * Bundles a titled group of stories with an optional background image URL and writes it into an
 * Android Parcel field by field. CREATOR reads the fields back in the same order. A group counts
 * as outdated once every story in it has been seen.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class StoryData(
    val title: String,
    val bgImageUrl: String?,
    val data: List<Story>
) : Parcelable {
    /**
     * This is true for an empty list as well, because all() holds when there are no elements.
     */
    val outdated: Boolean
        get() {
            return data.all { it.seen }
        }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        List(parcel.readInt()) { Story.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(bgImageUrl)
        parcel.writeInt(data.size)
        for (story in data) {
            story.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryData> {
        override fun createFromParcel(parcel: Parcel): StoryData {
            return StoryData(parcel)
        }

        override fun newArray(size: Int): Array<StoryData?> {
            return arrayOfNulls(size)
        }
    }

}
