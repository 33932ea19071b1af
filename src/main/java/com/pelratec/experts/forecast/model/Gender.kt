/*
 * Defines the two genders with their label string resources, parcels them by constant name, and
 * converts them to and from integer codes.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

import com.pelratec.experts.forecast.R

enum class Gender(val descrId: Int): Parcelable {
    MALE(R.string.edit_user_male_lbl), FEMALE(R.string.edit_user_female_lbl);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = object : Parcelable.Creator<Gender> {
            // Rebuilds the constant from the name written by writeToParcel; a name that matches no
            // constant makes valueOf throw.
            override fun createFromParcel(source: Parcel): Gender = Gender.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<Gender?> = arrayOfNulls(size)
        }
        /**
         * Only codes 1 and 2 are recognised, so toValue(fromValue(x)) returns x for those and null
         * otherwise.
         */
        fun fromValue(value: Int?): Gender? {
            return when(value) {
                1 -> MALE
                2 -> FEMALE
                else -> null
            }
        }

        fun toValue(gender: Gender?) : Int? {
            return when(gender) {
                MALE -> 1
                FEMALE -> 2
                else -> null
            }
        }
    }
}
