/*
 * Failure with an optional retryAfter, written to a Parcel as a presence int and then, only when a
 * value is present, the long itself.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class TechnicalFailure(
    val retryAfter: Long? = null
) : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: null writes [0], while 30 writes [1, 30].
        if (retryAfter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(retryAfter)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechnicalFailure> = object : Parcelable.Creator<TechnicalFailure> {
            override fun createFromParcel(source: Parcel): TechnicalFailure {
                // Any nonzero flag counts as present, and only then is the long read, which
                // mirrors writeToParcel.
                return TechnicalFailure(if (source.readInt() == 0) null else source.readLong())
            }

            override fun newArray(size: Int) = arrayOfNulls<TechnicalFailure>(size)
        }
    }
}
