/*
 * Carries whether the network is reachable, plus optional detail text, and copies both through a
 * Parcel.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class NetworkStatus(val online: Boolean,
                         val details: String?): Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeString(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkStatus> {
        override fun createFromParcel(parcel: Parcel): NetworkStatus {
            return NetworkStatus(parcel)
        }

        override fun newArray(size: Int): Array<NetworkStatus?> {
            return arrayOfNulls(size)
        }
    }

}
