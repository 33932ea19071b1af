/*
 * Wraps a contest's id and its starting day and month as strings, parcelled as three strings in
 * that order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class ContestData(val id: String,
					   val fromDay: String,
					   val fromMonth: String): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(fromDay)
		dest.writeString(fromMonth)
	}


	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ContestData> = object : Parcelable.Creator<ContestData> {
			// Reads id, fromDay and fromMonth in the order writeToParcel wrote them; a null string
			// in the parcel would throw.
			override fun createFromParcel(source: Parcel): ContestData =
				ContestData(source.readString()!!, source.readString()!!, source.readString()!!)
			override fun newArray(size: Int): Array<ContestData?> = arrayOfNulls(size)
		}
	}
}
