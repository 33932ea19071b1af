/*
 * Failure holding an optional raw error body, which goes through a Parcel as one string that
 * writeToParcel writes and CREATOR reads back from the same slot.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class RequestParametersFailure(
    val rawErrorBody: String? = null
) : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString gives it back as null, so a missing body
        // round-trips without an extra flag.
        out.writeString(rawErrorBody)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestParametersFailure> = object : Parcelable.Creator<RequestParametersFailure> {
            override fun createFromParcel(source: Parcel): RequestParametersFailure {
                return RequestParametersFailure(source.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<RequestParametersFailure>(size)
        }
    }
}
