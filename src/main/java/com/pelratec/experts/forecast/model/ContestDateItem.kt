/*
 * Pairs a ContestData with a mutable selected flag, parcelling the wrapped data first and the flag
 * after it.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class ContestDateItem(val item: ContestData,
						   var selected: Boolean = false): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		item.writeToParcel(dest, flags)
		dest.writeInt((if (selected) 1 else 0))
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContestDateItem> = object : Parcelable.Creator<ContestDateItem> {
			override fun createFromParcel(source: Parcel): ContestDateItem =
				ContestDateItem(ContestData.CREATOR.createFromParcel(source), source.readInt() != 0)
			override fun newArray(size: Int): Array<ContestDateItem?> = arrayOfNulls(size)
		}
	}
}
