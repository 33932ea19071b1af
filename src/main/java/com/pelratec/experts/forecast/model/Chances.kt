/*
 * Maps string keys to Chance entries for Parcel transfer. The layout is an entry count, then each
 * key written directly before its Chance.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Chances(
        val chanceMap: Map<String, Chance>) : Parcelable {

    /**
     * Rebuilds the map by reading count key/Chance pairs. A repeated key keeps only the last
     * Chance, and a null key fails the !! check.
     */
    private constructor(parcel: Parcel) : this(
            mutableMapOf<String, Chance>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    put(parcel.readString()!!, Chance.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(chanceMap.size) //Записываем количество элементов
            // Keys and values alternate so the reader can consume them pairwise.
            chanceMap.forEach {
                writeString(it.key)
                it.value.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chances> {
        override fun createFromParcel(parcel: Parcel): Chances {
            return Chances(parcel)
        }

        override fun newArray(size: Int): Array<Chances?> {
            return arrayOfNulls(size)
        }
    }
}
