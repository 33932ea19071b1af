/*
 * Singleton ProcessError that can cross a Parcel while keeping one instance: it writes one
 * placeholder int, and the creator reads and drops that int, then returns this same object.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object NotNeedMigration : ProcessError(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one int, so both sides must stay in step.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NotNeedMigration> = object : Parcelable.Creator<NotNeedMigration> {

        override fun createFromParcel(source: Parcel): NotNeedMigration {
            source.readInt()
            return NotNeedMigration
        }

        override fun newArray(size: Int): Array<NotNeedMigration?> {
            return arrayOfNulls(size)
        }
    }
}
