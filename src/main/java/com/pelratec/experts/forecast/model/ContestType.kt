/*
 * Enumerates contest kinds, each with an id string, a sort order and a single-date flag, and
 * offers lookups by id and a localized display name.
 */
package com.pelratec.experts.forecast.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.pelratec.experts.forecast.R

import java.util.Locale

enum class ContestType (val id: String,
						val order: Int,
						val singleDate: Boolean): Parcelable {
	LIVE("380", 0, true),
	THREE_DAYS("261", 1, false),
	FIVE_DAYS("442", 2, false),
	ONE_WEEK("205", 3, false),
	TWO_WEEK("700", 4, false),
	ONE_MONTH("201", 5, true);


	companion object {

		/**
		 * Unknown ids yield order 0, the same as LIVE.
		 */
		fun getOrder(id: String) = values().firstOrNull { it.id == id }?.order ?: 0

		fun isSingleDate(id: String) = values().firstOrNull { it.id == id }?.singleDate

		/**
		 * False for an unknown id, since null never equals ONE_MONTH.
		 */
		fun isMonthContest(id: String) = values().firstOrNull { it.id == id } == ONE_MONTH

		fun getTypeById(id: String) = values().firstOrNull { it.id == id }

		/**
		 * Joins the contest label with a part chosen by id, and unlisted ids keep partStr. With
		 * needLbl false the label is dropped and only the first char is uppercased, so "weekly"
		 * becomes "Weekly"; a null part gives null.
		 */
		fun getDisplayNameResId(id: String, ctx: Context, partStr: String? = "", needLbl: Boolean = true): String? {
			val name = ctx.getString(R.string.contest_lbl)
			var part = partStr
			when (id) {
				LIVE.id -> part = ctx.getString(R.string.contests_name_live_lbl)
				ONE_WEEK.id -> part = ctx.getString(R.string.contests_name_week_lbl)
				ONE_MONTH.id -> part = ctx.getString(R.string.contests_name_month_lbl)
				THREE_DAYS.id -> part = ctx.getString(R.string.contests_3_days_lbl)
				FIVE_DAYS.id -> part = ctx.getString(R.string.contests_5_days_lbl)
				TWO_WEEK.id -> part = ctx.getString(R.string.contests_2_weeks_lbl)
			}
			return if (needLbl)  StringBuilder().append(name).append(part).toString() else {
				if (part == null) return null
				if (part.isEmpty()) return part
				StringBuilder()
					.append(part[0].toString().toUpperCase(Locale.ROOT))
					.append(part.substring(1))
					.toString()
			}
		}

		@JvmField val CREATOR: Parcelable.Creator<ContestType> = object : Parcelable.Creator<ContestType> {

			// Reads the constant name written by writeToParcel, and an unknown name makes valueOf
			// throw.
			override fun createFromParcel(source: Parcel): ContestType = ContestType.valueOf(source.readString()!!)

			override fun newArray(size: Int): Array<ContestType?> = arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}
}
