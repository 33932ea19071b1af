/*
 * Holds optional rules text and an optional ContestPrize list, parcelled as the rules, a presence
 * flag, then a count and the prizes when present.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class ContestDetails(val rules: String?,
						  val prizes: List<ContestPrize>?): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(rules)
		// A 0 flag marks a null list, so it round-trips as null rather than as an empty list; an
		// empty list writes 1 and then size 0.
		if (prizes == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(prizes.size)
			prizes.forEach { it.writeToParcel(dest, flags) }
		}
	}


	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ContestDetails> = object : Parcelable.Creator<ContestDetails> {
			override fun createFromParcel(source: Parcel): ContestDetails {
				val rules = source.readString()
				val prizes = if (source.readInt() == 0) null else
					(0 until source.readInt()).map { ContestPrize.CREATOR.createFromParcel(source) }
				return ContestDetails(rules, prizes)
			}
			override fun newArray(size: Int): Array<ContestDetails?> = arrayOfNulls(size)
		}
	}
}
