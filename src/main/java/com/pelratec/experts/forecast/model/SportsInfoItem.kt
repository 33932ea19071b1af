/*
 * Parcelable list row for a sports entry, with an optional logo, date and time, and names and
 * logos for two sides. Through ViewType it tells an adapter its view type. The side fields are
 * mutable and default to null.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class SportsInfoItem(
    val id: Long,
    val name: String,
    val logo: String?,

    val eventDate: String?,
    val eventTime: String?,

    var side1Name: String? = null,
    var side2Name: String? = null,
    var side1Logo: String? = null,
    var side2Logo: String? = null
) : Parcelable, ViewType {

    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it and it is
     * not parceled. A restored item always starts as false.
     */
    var isSelected = false

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! on name throws if
     * the parcel holds a null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(eventDate)
        parcel.writeString(eventTime)
        parcel.writeString(side1Name)
        parcel.writeString(side2Name)
        parcel.writeString(side1Logo)
        parcel.writeString(side2Logo)
    }

    /**
     * A constant 1, which an adapter can use to pick the layout for this row type.
     */
    override fun getViewType(): Int = 1

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SportsInfoItem> {
        override fun createFromParcel(parcel: Parcel): SportsInfoItem {
            return SportsInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<SportsInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
