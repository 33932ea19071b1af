/*
 * Process error giving a count from the count JSON field. It is parcelled as one int with no
 * presence flag, since count cannot be null.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorTooManyLinkedAccountsToPhone(
        @SerializedName("count")
        val count: Int,
): ProcessError(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorTooManyLinkedAccountsToPhone> {

            override fun createFromParcel(parcel: Parcel): ErrorTooManyLinkedAccountsToPhone {
                // Reads back the lone int written in writeToParcel. Any field added later must be
                // written and read in the same order.
                return ErrorTooManyLinkedAccountsToPhone( parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<ErrorTooManyLinkedAccountsToPhone>(size)
        }
    }

    override fun describeContents(): Int  {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }
}
