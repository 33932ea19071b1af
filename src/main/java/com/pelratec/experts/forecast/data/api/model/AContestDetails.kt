/*
 * Parcels contest intro text with its list of rewards. The nullable intro string goes first, then
 * the reward count and each reward in turn, and the creator rebuilds them in that order.
 */
package com.pelratec.experts.forecast.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AContestDetails(val intro: String?, val reward: List<AReward>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intro)
        parcel.writeInt(reward.size)
        reward.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AContestDetails> {
        override fun createFromParcel(parcel: Parcel): AContestDetails {
            return AContestDetails(
                parcel.readString(),
                ArrayList<AReward>().apply {
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up AReward's creator. Each reward must use
                        // exactly the data its own writeToParcel produced, or later reads drift.
                        add(parcelableCreator<AReward>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AContestDetails?> {
            return arrayOfNulls(size)
        }
    }
}
