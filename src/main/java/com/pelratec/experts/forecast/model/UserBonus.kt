/*
 * Carries a user's bonus card status, discount and next-purchase figures across Android Parcel
 * boundaries. writeToParcel stores the status first, then each nullable number as an int presence
 * flag followed by its value, and CREATOR reads back in exactly that order, so both sides must
 * change together.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class UserBonus(
        val cardStatus: UserBonusCardStatus,
        val discount: Int?,
        val nextPurchaseNum: Long?,
        val nextPurchaseSum: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        cardStatus.writeToParcel(out, flags)
        // A null discount writes a lone 0, while a discount of 5 writes 1 then 5, so the reader
        // must check the flag before reading a value.
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discount)
        }
        if (nextPurchaseNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(nextPurchaseNum)
        }
        if (nextPurchaseSum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(nextPurchaseSum)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserBonus> = object : Parcelable.Creator<UserBonus> {
            // Argument order matches write order, and each readInt flag decides whether the next
            // int or long is read.
            override fun createFromParcel(parcel: Parcel): UserBonus = UserBonus(
                    UserBonusCardStatus.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<UserBonus?> = arrayOfNulls(size)
        }
    }

}
