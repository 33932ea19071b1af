/*
 * Holds one coefficient line whose coef, coefMove and selected state can change, and flattens it
 * into an Android Parcel. The private constructor must read fields in the order writeToParcel
 * writes them, since nothing in the stream marks where a field starts.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class LineCoef(
    val title: String,
    val group: Int,
    val extra: String?,
    val part: String?,
    val yes: Int?,
    val id: Long,
    var coef: Float,
    var coefMove: Int?,
    var selected: Boolean = false
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readLong(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(group)
        parcel.writeString(extra)
        parcel.writeString(part)
        // yes and coefMove each get a leading flag int, 0 meaning null, so yes=3 writes 1 then 3.
        if (yes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(yes)
        }
        parcel.writeLong(id)
        parcel.writeFloat(coef)
        // The var property is copied into a local so the null check can smart-cast it to Int.
        val coefMove = this.coefMove
        if (coefMove == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(coefMove)
        }
        // selected is stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineCoef> {
            override fun createFromParcel(parcel: Parcel): LineCoef {
                return LineCoef(parcel)
            }

            override fun newArray(size: Int): Array<LineCoef?> {
                return arrayOfNulls(size)
            }
        }
    }
}
