/*
 * Holds an optional Language and a flag saying whether it can be changed. Gson fills it from JSON,
 * and it crosses Android components as a Parcelable.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanguageInfo(
    @SerializedName("value")
    val value: Language?,
    @SerializedName("modifiable")
    val modifiable: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Language.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence marker before the name. For example, null with modifiable true is
        // written as ints 0 and 1 with no string.
        value?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (modifiable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LanguageInfo> {
        override fun createFromParcel(parcel: Parcel): LanguageInfo = LanguageInfo(parcel)

        override fun newArray(size: Int): Array<LanguageInfo?> = arrayOfNulls(size)
    }
}
