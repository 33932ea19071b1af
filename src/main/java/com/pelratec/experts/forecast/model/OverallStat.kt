/*
 * Holds a fixed set of counts, sums, a float maximum and preformatted text values, and flattens
 * all eleven fields to and from an Android Parcel in one fixed order so the object can pass
 * between components.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class OverallStat(
    val win: Int,
    val lose: Int,
    val draw: Int,
    val maxCoef: Float,
    val sumWins: Long,
    val sumLose: Long,
    val sumBets: Long,
    val avgProc: String,
    val avgSum: String,
    val sumBetsBegin: String,
    val countBets: Int
) : Parcelable {
  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
   * every later value into the wrong field. Each readString()!! throws if the parcel holds a null
   * string there.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readFloat(),
      parcel.readLong(),
      parcel.readLong(),
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(win)
    parcel.writeInt(lose)
    parcel.writeInt(draw)
    parcel.writeFloat(maxCoef)
    parcel.writeLong(sumWins)
    parcel.writeLong(sumLose)
    parcel.writeLong(sumBets)
    parcel.writeString(avgProc)
    parcel.writeString(avgSum)
    parcel.writeString(sumBetsBegin)
    parcel.writeInt(countBets)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so the Android framework finds it when rebuilding instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<OverallStat> {
    override fun createFromParcel(parcel: Parcel): OverallStat {
      return OverallStat(parcel)
    }

    override fun newArray(size: Int): Array<OverallStat?> {
      return arrayOfNulls(size)
    }
  }
}
