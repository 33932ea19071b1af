/*
 * Carries one cart subscription across Android components as a Parcel. A Parcel holds no field
 * names, so writeToParcel and createFromParcel must visit the fields in exactly the same order and
 * types; adding or moving a field means changing both. The two private helpers write the
 * flag-then-value pairs that the reader's inline checks consume. length and sum are var, so they
 * may change after construction.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One expert's subscription held in the cart: the expert's figures as the cart content reports
 * them, the length in days, the total sum and the discount. Parcel layout: id, name, avatar, then
 * a 0/1 presence flag before each nullable value, then the profi flag.
 */
data class Subscription(
        val kapperId: Long,
        val kapperName: String? = null,
        val kapperAvatar: String? = null,
        val kapperWin: Int? = null,
        val kapperLose: Int? = null,
        val kapperDraw: Int? = null,
        val kapperIncome: Int? = null,
        val kapperPassPs: Int? = null,
        val kapperProfi: Boolean = false,
        var length: Int? = null,
        var sum: Long? = null,
        val discount: Long? = null
) : Parcelable {

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(kapperId)
        // writeString encodes null by itself, so the name and avatar need no separate presence
        // flag.
        out.writeString(kapperName)
        out.writeString(kapperAvatar)
        writeNullableInt(out, kapperWin)
        writeNullableInt(out, kapperLose)
        writeNullableInt(out, kapperDraw)
        writeNullableInt(out, kapperIncome)
        writeNullableInt(out, kapperPassPs)
        // Always written as a full int and never skipped, so the reader consumes it
        // unconditionally; any non-zero value reads back as true.
        out.writeInt(if (kapperProfi) 1 else 0)
        writeNullableInt(out, length)
        writeNullableLong(out, sum)
        writeNullableLong(out, discount)
    }

    /**
     * A null writes only the flag: length = 30 writes 1 then 30, while null writes just 0, so the
     * reader must read the value only when the flag is non-zero.
     */
    private fun writeNullableInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }

    /**
     * Same scheme as writeNullableInt, but while the flag stays an int the value is written as a
     * long.
     */
    private fun writeNullableLong(out: Parcel, value: Long?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            // Reads mirror writeToParcel field by field.
            override fun createFromParcel(parcel: Parcel): Subscription = Subscription(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
            )

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }
}
