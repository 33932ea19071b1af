/*
 * Holds one sale record and flattens it into an Android Parcel. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order. status is delegated to
 * UserSaleStatus's own parcel methods. CREATOR is how the framework rebuilds instances.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class UserSaleItem(var id: Int? = null,
                        var pocket: String? = "",
                        var dateFrom: String? = "",
                        var dateTo: String? = "",
                        var sum: String? = "",
                        var status: UserSaleStatus = UserSaleStatus.IN_PROGRESS,
                        var bets: Int? = 0,
                        var incomePs: Int? = 0):
        Parcelable {

    /**
     * Reads the fields back in write order. Each nullable Int reads a flag first, and reads the
     * value only when the flag is nonzero: id 5 arrives as 1 then 5, while null arrives as a lone
     * 0.
     */
    private constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            UserSaleStatus.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The var property is copied to a local so that the null check smart-casts, since a
        // mutable property cannot be smart-cast.
        val idValue = id
        if (idValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(idValue)
        }
        writeString(pocket)
        writeString(dateFrom)
        writeString(dateTo)
        writeString(sum)
        // Writes the status name, which the constructor reads back through UserSaleStatus.CREATOR.
        status.writeToParcel(dest, flags)
        val betsValue = bets
        if (betsValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(betsValue)
        }
        val incomePsValue = incomePs
        if (incomePsValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(incomePsValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSaleItem> = object : Parcelable.Creator<UserSaleItem> {
            override fun createFromParcel(source: Parcel): UserSaleItem = UserSaleItem(source)
            override fun newArray(size: Int): Array<UserSaleItem?> = arrayOfNulls(size)
        }
    }
}
