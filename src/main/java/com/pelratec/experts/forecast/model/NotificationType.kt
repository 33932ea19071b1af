/*
 * Lists the notification kinds and parcels each constant as its name string.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

enum class NotificationType: Parcelable
{
    KAPPER_STATE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            // Turns the name written by writeToParcel back into a constant; a null or unknown name
            // makes !! or valueOf throw, so renaming a constant breaks parcels written before the
            // rename.
            return NotificationType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }


}
