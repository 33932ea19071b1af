/*
 * Holds one month's betting statistics and writes them to a Parcel by hand, so nullable numbers
 * and collections survive the round trip. Each nullable field is stored as an int flag, 1 present
 * and 0 absent, with its value following only when the flag is 1. Collections are stored as flag,
 * size, then entries. The Parcel constructor reads the same sequence, so it and writeToParcel must
 * list fields in the same order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.LinkedHashMap

data class MonthResult(
    val profitPs: Float? = null,
    val month: Int,
    val year: Int,
    val win: Int,
    val lose: Int,
    val draw: Int,
    val count: Int,
    val roi: Float,
    val inGame: Float,
    val startBank: Float,
    val endBank: Float,
    val chart: Map<Int, Float>? = null,
    val avgCoef: Float,
    val avgAmount: Int,
    val minDrawDown: Float? = null,
    val maxDrawDown: Float? = null,
    val betsBySports: List<BetsBySports>? = null
) : Parcelable {

    /**
     * Reads strictly in writeToParcel's order, so adding or moving a field on one side only shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap rebuilds the entries in the order they were written, so keys
                // written as 3, 1, 2 come back as 3, 1, 2.
                val map = LinkedHashMap<Int, Float>(size)
                for (i in 0 until size) {
                    map[parcel.readInt()] = parcel.readFloat()
                }
                map
            }
        },
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BetsBySports>(size)
                for (i in 0 until size) {
                    // Each element is rebuilt through the BetsBySports creator that
                    // parcelableCreator returns, matching the per-element writeToParcel call on
                    // the write side.
                    list.add(parcelableCreator<BetsBySports>().createFromParcel(parcel))
                }
                list
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, profitPs 12.5 writes 1 then 12.5, while null writes only 0 and the reader
        // skips the float.
        parcel.writeInt(profitPs.let { if (it == null) 0 else 1 })
        if (profitPs != null)
            parcel.writeFloat(profitPs)
        parcel.writeInt(month)
        parcel.writeInt(year)
        parcel.writeInt(win)
        parcel.writeInt(lose)
        parcel.writeInt(draw)
        parcel.writeInt(count)
        parcel.writeFloat(roi)
        parcel.writeFloat(inGame)
        parcel.writeFloat(startBank)
        parcel.writeFloat(endBank)
        parcel.writeInt(chart.let { if (it == null) 0 else 1 })
        if (chart != null) {
            parcel.writeInt(chart.size)
            // Entries follow the size as key/value pairs, so a chart of {4: 10.0} writes 1, 1, 4,
            // 10.0 (flag, size, key, value).
            for ((k,v) in chart) {
                parcel.writeInt(k)
                parcel.writeFloat(v)
            }
        }
        parcel.writeFloat(avgCoef)
        parcel.writeInt(avgAmount)
        parcel.writeInt(minDrawDown.let { if (it == null) 0 else 1 })
        if (minDrawDown != null)
            parcel.writeFloat(minDrawDown)
        parcel.writeInt(maxDrawDown.let { if (it == null) 0 else 1 })
        if (maxDrawDown != null)
            parcel.writeFloat(maxDrawDown)
        parcel.writeInt(betsBySports.let { if (it == null) 0 else 1 })
        if (betsBySports != null) {
            parcel.writeInt(betsBySports.size)
            for (bet in betsBySports) {
                // Elements are written one after another with no per-item flag, so the reader
                // depends on the size written just before them.
                bet.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthResult> {
        override fun createFromParcel(parcel: Parcel): MonthResult {
            return MonthResult(parcel)
        }

        override fun newArray(size: Int): Array<MonthResult?> {
            return arrayOfNulls(size)
        }
    }
}
