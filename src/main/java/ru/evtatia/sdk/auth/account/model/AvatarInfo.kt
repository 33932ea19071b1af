/*
 * Holds an optional avatar URL, mapped by Gson from "url", and makes it Parcelable so Android can
 * pass it between components.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Avatar information
 */
data class AvatarInfo(
    @SerializedName("url")
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the nullable url, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<AvatarInfo> {
        override fun createFromParcel(parcel: Parcel): AvatarInfo {
            return AvatarInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<AvatarInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvatarInfo> = Creator()
    }
}
