/*
 * Failure that carries a retryAfter value through a Parcel as a single long; writeToParcel and
 * CREATOR must keep the same order of fields.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class ProcessingRequestFailure(
    val retryAfter: Long
    ) : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(retryAfter)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingRequestFailure> = object : Parcelable.Creator<ProcessingRequestFailure> {
            override fun createFromParcel(source: Parcel): ProcessingRequestFailure {
                // Reads the long that writeToParcel wrote; retryAfter is a non-null Long here, so
                // unlike TechnicalFailure no presence flag comes first.
                return ProcessingRequestFailure(source.readLong())
            }

            override fun newArray(size: Int) = arrayOfNulls<ProcessingRequestFailure>(size)
        }
    }
}
