/*
 * Maps bonus card tiers to a numeric status id, an optional string resource and a card image, and
 * parcels each tier by its constant name. fromStatusId turns a possibly null id into a tier, and
 * CREATOR restores one from the written name with valueOf.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.R

enum class UserBonusCardStatus(val statusId: Int, val valueId: Int?, val imageId: Int) : Parcelable {
    GOLD(3, R.string.profile_user_card_status_gold, R.drawable.card_gold),
    SILVER(2, R.string.profile_user_card_status_silver, R.drawable.card_silver),
    BRONZE(1, R.string.profile_user_card_status_bronze, R.drawable.card_bronze),
    NONE(0, null, R.drawable.card_none);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        /**
         * Any id other than 1, 2 or 3, including null, yields NONE; for example, 2 gives SILVER.
         */
        fun fromStatusId(statusId: Int?): UserBonusCardStatus {
            return when(statusId) {
                GOLD.statusId -> GOLD
                SILVER.statusId -> SILVER
                BRONZE.statusId -> BRONZE

                else -> NONE
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserBonusCardStatus> = object : Parcelable.Creator<UserBonusCardStatus> {
            // Reads the name written by writeToParcel, and valueOf throws if it matches no
            // constant.
            override fun createFromParcel(parcel: Parcel): UserBonusCardStatus = UserBonusCardStatus.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<UserBonusCardStatus?> = arrayOfNulls(size)
        }
    }

}
