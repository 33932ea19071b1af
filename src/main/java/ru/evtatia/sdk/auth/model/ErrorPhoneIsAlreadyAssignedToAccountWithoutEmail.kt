/*
 * Singleton process error that can cross a Parcel: writeToParcel stores one placeholder int, and
 * the creator reads it back and returns this same object rather than building a new one.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail : ProcessError(), Parcelable {

    @Suppress("UNUSED_PARAMETER")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail> {

        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail {
            // Consumes the placeholder so the parcel stays aligned for any values that follow.
            parcel.readInt()
            return this@ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
        }

        override fun newArray(size: Int) = arrayOfNulls<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
