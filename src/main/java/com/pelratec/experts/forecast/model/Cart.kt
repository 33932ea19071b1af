/*
 * Wraps a mutable list of Subscription items so it can be passed through a Parcel. The list is
 * written as a count followed by each item, and read back in the same order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Cart(val content: MutableList<Subscription>) : Parcelable {

    val isSingleItem: Boolean
        get() = content.size == 1

    /**
     * Throws IndexOutOfBoundsException on an empty cart, so check isSingleItem first.
     */
    val singleItem: Subscription
        get() = content[0]

    /**
     * Reads the count written by writeToParcel, then that many Subscription entries. The order
     * must match writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<Subscription>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(Subscription.CREATOR.createFromParcel(parcel))
            }
        })


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(content.size)
            content.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(parcel)
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }

}
