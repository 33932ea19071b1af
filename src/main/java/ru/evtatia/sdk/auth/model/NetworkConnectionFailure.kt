/*
 * Failure with an optional text description, parcelled as a single nullable string.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class NetworkConnectionFailure(
    val description: String? = null
) : Failure(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NetworkConnectionFailure> {

            override fun createFromParcel(parcel: Parcel): NetworkConnectionFailure {
                // readString returns null when writeString stored null, so a missing description
                // comes back as null rather than an empty string.
                return NetworkConnectionFailure(parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<NetworkConnectionFailure>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }
}
