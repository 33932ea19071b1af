/*
 * Process error with an optional retryAfter value, filled from the matching JSON field. It is
 * parcelled as a presence flag followed by the value only when one exists.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorProcessingRequest(
        @SerializedName("retryAfter")
        val retryAfter:Int? = null
) : ProcessError(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorProcessingRequest> {

            override fun createFromParcel(parcel: Parcel): ErrorProcessingRequest {
                // The flag is read first: 0 yields null, otherwise a second int holds the value.
                // For example, retryAfter 30 is written as 1 then 30, and null as just 0.
                return ErrorProcessingRequest( if(parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<ErrorProcessingRequest>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (retryAfter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retryAfter)
        }
    }
}
