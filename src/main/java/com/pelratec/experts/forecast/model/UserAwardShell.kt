/*
 * Wraps an optional award with an optional name and an active flag, and parcels them in a fixed
 * order. First comes a 0/1 presence flag, then the award's name string when an award is present,
 * then the name, and last the active flag as 1 or 0.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class UserAwardShell(
    val userAward: UserAward?,
    val name: String?,
    val active: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserAward.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userAward == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userAward.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAwardShell> {
        override fun createFromParcel(parcel: Parcel): UserAwardShell {
            return UserAwardShell(parcel)
        }

        override fun newArray(size: Int): Array<UserAwardShell?> {
            return arrayOfNulls(size)
        }
    }

}
