/*
 * Singleton process error made parcelable by writing a single placeholder int. The creator reads
 * that int and hands back the existing object rather than a new one.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object ErrorPhoneIsSameAsCurrent : ProcessError(), Parcelable {

    @Suppress("UNUSED_PARAMETER")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ErrorPhoneIsSameAsCurrent> {

        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsSameAsCurrent {
            // The read must match the one int written below, or later reads from the same parcel
            // shift.
            parcel.readInt()
            return this@ErrorPhoneIsSameAsCurrent
        }

        override fun newArray(size: Int) = arrayOfNulls<ErrorPhoneIsSameAsCurrent>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
