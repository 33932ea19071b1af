/*
 * Parcelable holder for a promo code, its discount and a user id, written and read in the fixed
 * order code, discount, userId.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

class Promocode(val code: String,
                val discount: Int,
                val userId: Long ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeInt(discount)
        out.writeLong(userId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Promocode> {
            override fun createFromParcel(source: Parcel): Promocode {
                // writeToParcel always writes the non-null code, so a null here means the parcel
                // is misaligned and !! throws.
                val code = source.readString()!!
                val discount = source.readInt()
                val userId = source.readLong()

                return Promocode(code, discount, userId)
            }

            override fun newArray(size: Int): Array<Promocode?> {
                return arrayOfNulls(size)
            }

        }
    }
}
