/*
 * Process error holding the time from which a resend is accepted, taken from the nextResendFrom
 * JSON field. The OffsetDateTime crosses a Parcel through Java serialization.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ErrorTooFrequentlyResend(
        @SerializedName("nextResendFrom")
        val nextResendFrom: OffsetDateTime
): ProcessError(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorTooFrequentlyResend> {

            override fun createFromParcel(parcel: Parcel): ErrorTooFrequentlyResend {
                // The cast expects the single serializable OffsetDateTime that writeToParcel
                // stored. A null or a different object in that slot makes the cast throw instead
                // of yielding an error.
                return ErrorTooFrequentlyResend( parcel.readSerializable() as OffsetDateTime)
            }

            override fun newArray(size: Int) = arrayOfNulls<ErrorTooFrequentlyResend>(size)
        }
    }

    override fun describeContents(): Int  {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(nextResendFrom)
    }
}
