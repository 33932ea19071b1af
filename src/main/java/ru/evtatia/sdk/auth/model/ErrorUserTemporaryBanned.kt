/*
 * Process error holding the time a ban lasts until, taken from the bannedUntil JSON field. The
 * OffsetDateTime crosses a Parcel through Java serialization.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ErrorUserTemporaryBanned(
        @SerializedName("bannedUntil")
        val bannedUntil: OffsetDateTime,
) : ProcessError(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorUserTemporaryBanned> {

            override fun createFromParcel(parcel: Parcel): ErrorUserTemporaryBanned {
                // The cast expects the serializable OffsetDateTime stored by writeToParcel. A null
                // or another type there makes it throw rather than produce a ban with no end time.
                return ErrorUserTemporaryBanned( parcel.readSerializable() as OffsetDateTime)
            }

            override fun newArray(size: Int) = arrayOfNulls<ErrorUserTemporaryBanned>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(bannedUntil)
    }
}
