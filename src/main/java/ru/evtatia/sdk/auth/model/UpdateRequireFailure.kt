/*
 * Singleton Failure that writes one placeholder int to a Parcel; its creator reads that int and
 * returns this same object rather than a new instance.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object UpdateRequireFailure : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UpdateRequireFailure> = object : Parcelable.Creator<UpdateRequireFailure> {
        override fun createFromParcel(source: Parcel): UpdateRequireFailure {
            // Consumes the int that writeToParcel wrote, so the parcel position stays aligned with
            // any data after it.
            source.readInt()
            return UpdateRequireFailure
        }

        override fun newArray(size: Int) = arrayOfNulls<UpdateRequireFailure>(size)
    }
}
