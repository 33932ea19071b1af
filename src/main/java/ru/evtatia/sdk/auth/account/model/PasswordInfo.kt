/*
 * Holds a single flag saying whether the password can be changed. Gson fills it from JSON, and it
 * travels between Android components as a Parcelable.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PasswordInfo(
    @SerializedName("modifiable")
    val modifiable: Boolean
) : Parcelable {

    /**
     * Any nonzero int read back becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only this one int, 1 or 0.
        parcel.writeInt(if (modifiable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PasswordInfo> {
        override fun createFromParcel(parcel: Parcel): PasswordInfo = PasswordInfo(parcel)

        override fun newArray(size: Int): Array<PasswordInfo?> = arrayOfNulls(size)
    }
}
