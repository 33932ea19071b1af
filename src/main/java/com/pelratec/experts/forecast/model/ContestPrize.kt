/*
 * Describes one prize place with three sum strings, parcelled as an int first and then the
 * strings, and acts as an adapter item of view type 2.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class ContestPrize(val place: Int,
						val sumTotal: String,
						val sumQiwi: String,
						val sumFreebet: String): Parcelable, ViewType {

	/**
	 * Differs from ContestPrizeHeader's 1, so the two kinds of item report distinct view types.
	 */
	override fun getViewType() = 2

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(place)
		dest.writeString(sumTotal)
		dest.writeString(sumQiwi)
		dest.writeString(sumFreebet)
	}



	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ContestPrize> = object : Parcelable.Creator<ContestPrize> {
			override fun createFromParcel(source: Parcel): ContestPrize =
				ContestPrize(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)
			override fun newArray(size: Int): Array<ContestPrize?> = arrayOfNulls(size)
		}
	}
}
