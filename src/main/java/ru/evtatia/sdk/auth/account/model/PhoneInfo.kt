/*
 * Holds an optional phone title and a flag saying whether it can be changed. Gson fills it from
 * JSON, and as a Parcelable it can be passed between Android components.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("modifiable")
    val modifiable: Boolean
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them. A null title comes back as null, and
     * any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The Boolean is stored as 1 or 0.
        parcel.writeInt(if (modifiable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhoneInfo> {
        override fun createFromParcel(parcel: Parcel): PhoneInfo = PhoneInfo(parcel)

        override fun newArray(size: Int): Array<PhoneInfo?> = arrayOfNulls(size)
    }
}
