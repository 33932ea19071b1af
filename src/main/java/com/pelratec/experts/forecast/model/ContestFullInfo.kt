/*
 * Holds a contest's fund and user-count figures as strings plus an optional list of Contest4Rating
 * entries, parcelled as three strings, a presence flag, then a count and each entry.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class ContestFullInfo(val prize_fund: String,
						   val total_fund: String,
						   val total_users: String,
						   val data: List<Contest4Rating>?): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(prize_fund)
		dest.writeString(total_fund)
		dest.writeString(total_users)
		// Flag 0 means a null list; flag 1 is followed by the size, so two entries write 1, then
		// 2, then both entries.
		if (data == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(data.size)
			data.forEach { it.writeToParcel(dest, flags) }
		}
	}



	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContestFullInfo> = object : Parcelable.Creator<ContestFullInfo> {
			override fun createFromParcel(source: Parcel): ContestFullInfo {
				val prize_fund = source.readString()!!
				val total_fund = source.readString()!!
				val total_users = source.readString()!!
				// The count is read only after a nonzero flag, matching writeToParcel.
				val data = if (source.readInt() == 0) null else
					(0 until source.readInt()).map { Contest4Rating.CREATOR.createFromParcel(source) }
				return ContestFullInfo(prize_fund, total_fund, total_users, data)
			}
			override fun newArray(size: Int): Array<ContestFullInfo?> = arrayOfNulls(size)
		}
	}
}
