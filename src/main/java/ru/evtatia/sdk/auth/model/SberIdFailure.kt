/*
 * Singleton Failure whose parcel form is a single placeholder int; the creator reads and drops
 * that int and returns this same object, so identity checks still hold after unparcelling.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object SberIdFailure : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SberIdFailure> = object : Parcelable.Creator<SberIdFailure> {
        override fun createFromParcel(source: Parcel): SberIdFailure {
            source.readInt()
            return SberIdFailure
        }

        override fun newArray(size: Int) = arrayOfNulls<SberIdFailure>(size)
    }
}
