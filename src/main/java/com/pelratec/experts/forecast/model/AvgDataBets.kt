/*
 * Holds averaged betting statistics and moves them through an Android Parcel. Each of the six
 * nullable floats is written as an int flag, then the float only when present. The two strings
 * follow as plain writeString calls. CREATOR reads the same sequence back, so any added or
 * reordered field must be changed in both methods together.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class AvgDataBets(
    val avgProc: Float?,
    val avgSumBet: Float?,
    val totalBets: Float?,
    val wins: Float?,
    val loses: Float?,
    val draws: Float?,
    val avgTime: String?,
    val avgBetsPerWeek: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // Each line writes 0 for null, or 1 and then the float, so a null avgProc takes four bytes
        // and 12.5f takes eight.
        if(avgProc == null) parcel.writeInt(0) else parcel.writeInt(1); avgProc?.let { parcel.writeFloat(it) }
        if(avgSumBet == null) parcel.writeInt(0) else parcel.writeInt(1); avgSumBet?.let { parcel.writeFloat(it) }
        if(totalBets == null) parcel.writeInt(0) else parcel.writeInt(1); totalBets?.let { parcel.writeFloat(it) }
        if(wins == null) parcel.writeInt(0) else parcel.writeInt(1); wins?.let { parcel.writeFloat(it) }
        if(loses == null) parcel.writeInt(0) else parcel.writeInt(1); loses?.let { parcel.writeFloat(it) }
        if(draws == null) parcel.writeInt(0) else parcel.writeInt(1); draws?.let { parcel.writeFloat(it) }
        // The strings need no flag because writeString accepts null and readString returns it.
        parcel.writeString(avgTime)
        parcel.writeString(avgBetsPerWeek)
    }

    companion object CREATOR : Parcelable.Creator<AvgDataBets> {
        override fun createFromParcel(parcel: Parcel): AvgDataBets {
            // Each flag is read before its float; reading a float without checking the flag would
            // shift every later field.
            return AvgDataBets(
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AvgDataBets?> {
            return arrayOfNulls(size)
        }
    }
}
