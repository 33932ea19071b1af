/*
 * Carries a contest's id, name, price and ContestType. They are parcelled as three strings
 * followed by the ContestType's own parcel data.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Contest4Carousel(
    val id: String,
    val name: String,
    val price: String,
    val type: ContestType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(price)
            type.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Contest4Carousel> {
        /**
         * Reads the three strings in write order, then delegates to ContestType.CREATOR; a null
         * string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel): Contest4Carousel {
            return Contest4Carousel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ContestType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Contest4Carousel?> {
            return arrayOfNulls(size)
        }
    }


}
