/*
 * Carries optional win, loss and draw counts plus income and outlay totals as a Parcelable. Every
 * field is nullable, so each is written as a 1 or 0 presence int followed by the value only when
 * present. createFromParcel reads them back in the same order: wins, losts, draws, totalIncome,
 * totalOutlay.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class PredictionStatistic(
        val wins: Int? = null,
        val losts: Int? = null,
        val draws: Int? = null,
        val totalIncome: Long? = null,
        val totalOutlay: Long? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null count writes only the 0 flag, so the reader must check the flag before reading a
        // value, or it would consume the next field.
        if (wins == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(wins)
        }
        if (losts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(losts)
        }
        if (draws == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(draws)
        }
        if (totalIncome == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalIncome)
        }
        if (totalOutlay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalOutlay)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PredictionStatistic> {
            override fun createFromParcel(source: Parcel): PredictionStatistic {
                val wins = if (source.readInt() == 0) null else source.readInt()
                val losts = if (source.readInt() == 0) null else source.readInt()
                val draws = if (source.readInt() == 0) null else source.readInt()
                // Income and outlay are read as longs to match writeLong; reading an int here
                // would misalign every later field.
                val totalIncome = if (source.readInt() == 0) null else source.readLong()
                val totalOutlay = if (source.readInt() == 0) null else source.readLong()

                return PredictionStatistic(wins, losts, draws, totalIncome, totalOutlay)
            }

            override fun newArray(size: Int): Array<PredictionStatistic?> {
                return arrayOfNulls(size)
            }

        }
    }

}
