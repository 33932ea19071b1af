/*
 * Holds one subscription entry that a list adapter can show and that can be passed between Android
 * components as a Parcel. getViewType picks between two row types from the length and active
 * fields. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Each nullable number or flag is written as a presence int (0 for null, 1 for present), and the
 * value follows only when present.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class UserSubscription(
    val id: Long,
    val username: String,
    val avatar: String,
    val income: Float,
    var receive_telegram: Boolean,
    var receive_telegram_live: Boolean,
    var receive_email: Boolean,
    var receive_push: Boolean,
    val profi: Boolean,
    val win: Int? = null,
    val lose: Int? = null,
    val draw: Int? = null,
    val length: String? = null,
    val date_from: String? = null,
    val date_to: String? = null,
    val active: Boolean? = null,
    val sum: Int? = null
) : Parcelable, ViewType {

    /**
     * Worked cases: length "3" gives 1, active null gives 1, and active false with a null or empty
     * length gives 2.
     */
    override fun getViewType(): Int {
        // Type 2 only for an inactive subscription without a length
        return if (!length.isNullOrEmpty() || active != false) {
            1
        } else {
            2
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(username)
        parcel.writeString(avatar)
        parcel.writeFloat(income)
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (receive_telegram) 1 else 0)
        parcel.writeInt(if (receive_telegram_live) 1 else 0)
        parcel.writeInt(if (receive_email) 1 else 0)
        parcel.writeInt(if (receive_push) 1 else 0)
        parcel.writeInt(if (profi) 1 else 0)
        // A null win writes only the 0 marker, so the reader must check that marker before reading
        // a value.
        if (win == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(win)
        }
        if (lose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lose)
        }
        if (draw == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(draw)
        }
        // Strings go straight through writeString and round-trip null, unlike username and avatar,
        // which are read back with !!.
        parcel.writeString(length)
        parcel.writeString(date_from)
        parcel.writeString(date_to)
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For active, a null writes one int, and a present value writes two ints (1, then 1 or
            // 0).
            parcel.writeInt(if (active) 1 else 0)
        }
        if (sum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sum)
        }
    }

    /**
     * Returns 0 because the parcel holds only plain values.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSubscription> {
        /**
         * Each read consumes the next value in the parcel, so any reordering here or in
         * writeToParcel shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): UserSubscription {
            return UserSubscription(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
