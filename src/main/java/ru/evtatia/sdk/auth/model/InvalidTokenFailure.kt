/*
 * Singleton failure made parcelable by writing a single placeholder int. The creator reads that
 * int and returns the existing object rather than a new instance.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object InvalidTokenFailure : Failure(), Parcelable {

    @Suppress("UNUSED_PARAMETER")
    @JvmField
    val CREATOR = object : Parcelable.Creator<InvalidTokenFailure> {

        override fun createFromParcel(parcel: Parcel): InvalidTokenFailure {
            // Consumes the placeholder so reads of later values in the parcel stay aligned.
            parcel.readInt()
            return this@InvalidTokenFailure
        }

        override fun newArray(size: Int) = arrayOfNulls<InvalidTokenFailure>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
