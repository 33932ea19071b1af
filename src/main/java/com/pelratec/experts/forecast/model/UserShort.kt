/*
 * Carries a compact user profile and makes it Parcelable. writeToParcel flattens the fields in
 * declaration order, and the private constructor reads them back in exactly that order. Adding or
 * moving a field therefore means changing both. CREATOR rebuilds instances from a Parcel.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class UserShort(
        val id: Long,
        var hash: String? = null,
        var avatar: String? = null,
        val username: String = "",
        val name: String? = null,
        var bank: Float? = 0f,
        val profi: Boolean = false,
        val kapper: Boolean? = false,
        val kapperPrice: Long? = null,
        val win: Int? = null,
        val lose: Int? = null,
        val draw: Int? = null,
        val passPs: Float? = null,
        val details: String? = null
) : Parcelable {

    /**
     * Each nullable field reads a flag int and then its value. kapper reads a flag and then a 1/0
     * int, so false arrives as 1, 0 and null arrives as just 0.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else source.readFloat(),
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() != 0) source.readFloat() else null,
            source.readString()
    )

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(hash)
        writeString(avatar)
        // username is non-null, so the constructor's readString()!! on this slot does not fail for
        // parcels written here.
        writeString(username)
        writeString(name)
        // bank is a var, so it is copied to a local to allow the smart cast. The val fields below
        // are checked directly.
        val bankValue = bank
        if (bankValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(bankValue)
        }
        // profi is non-nullable, so it is written as a bare 1 or 0 with no presence flag.
        writeInt((if (profi) 1 else 0))
        if (kapper == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (kapper) 1 else 0))
        }
        if (kapperPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(kapperPrice)
        }
        if (win == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(win)
        }
        if (lose == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(lose)
        }
        if (draw == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(draw)
        }
        if (passPs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(passPs)
        }
        writeString(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserShort> = object : Parcelable.Creator<UserShort> {
            override fun createFromParcel(source: Parcel): UserShort = UserShort(source)
            override fun newArray(size: Int): Array<UserShort?> = arrayOfNulls(size)
        }
    }

}
