/*
 * Lists the profile awards, each tying a numeric award id to a title string resource, a
 * description string resource and a drawable. An award can be looked up by id or passed through an
 * Android Parcel by its constant name. getAwardDescription maps an id to its description resource.
 * CREATOR and writeToParcel form the Parcel round trip: writeToParcel writes the constant's name
 * as a string, and valueOf turns it back into the same constant.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.R

/**
 * Award ids run from 1 to 28 with no repeats, but the constants are not declared in id order, so
 * the values() order and each ordinal differ from awardId.
 */
enum class UserAward(val awardId: Int, val titleStrId: Int, val descriptionStrId: Int, val drawableId: Int): Parcelable {
    CUP_LEADER(9, R.string.profile_award_cup_leader2_title, R.string.profile_award_cup_leader2, R.drawable.cup_leader2),
    GOLD_VENETC(10, R.string.profile_award_gold_venec_title, R.string.profile_award_gold_venec, R.drawable.gold_venec),
    HONORARY_USER(11, R.string.profile_award_cup_honorary_user_title, R.string.profile_award_cup_honorary_user, R.drawable.cup_honorary_user),
    CUP_365(12, R.string.profile_award_cup_365_title, R.string.profile_award_cup_365, R.drawable.cup_365),
    MEDAL_BR(1, R.string.profile_award_medal_br_title, R.string.profile_award_medal_br, R.drawable.medal_br),
    MEDAL_SR(2, R.string.profile_award_medal_sr_title, R.string.profile_award_medal_sr, R.drawable.medal_sr),
    MEDAL_GOLD(3, R.string.profile_award_medal_gold_title, R.string.profile_award_medal_gold, R.drawable.medal_gold),
    PLATE_GOLD(4, R.string.profile_award_plate_gold_title, R.string.profile_award_plate_gold, R.drawable.plate_gold),
    BR_VANGA(13, R.string.profile_award_br_vanga_title, R.string.profile_award_br_vanga, R.drawable.br_vanga),
    SR_VANGA(14, R.string.profile_award_sr_vanga_title, R.string.profile_award_sr_vanga, R.drawable.sr_vanga),
    GOLD_VANGA(15, R.string.profile_award_gold_vanga_title, R.string.profile_award_gold_vanga, R.drawable.gold_vanga),
    GOLD_CROWN(20, R.string.profile_award_gold_crown_title, R.string.profile_award_gold_crown, R.drawable.gold_crown),
    PAUL_BR(16, R.string.profile_award_paul_br_title, R.string.profile_award_paul_br, R.drawable.paul_br),
    PAUL_SR(17, R.string.profile_award_paul_sr_title, R.string.profile_award_paul_sr, R.drawable.paul_sr),
    PAUL_GOLD(18, R.string.profile_award_paul_gold_title, R.string.profile_award_paul_gold, R.drawable.paul_gold),
    SPORT_PROROK(19, R.string.profile_award_sport_prorok_title, R.string.profile_award_sport_prorok, R.drawable.sport_prorok),
    BOWL_BR(5, R.string.profile_award_bowl_br_title, R.string.profile_award_bowl_br, R.drawable.bowl_br),
    BOWL_SR(6, R.string.profile_award_bowl_sr_title, R.string.profile_award_bowl_sr, R.drawable.bowl_sr),
    BOWL_GOLD(7, R.string.profile_award_bowl_gold_title, R.string.profile_award_bowl_gold, R.drawable.bowl_gold),
    GOLD_STAR(8, R.string.profile_award_gold_star_title, R.string.profile_award_gold_star, R.drawable.gold_star),
    STABIL_BR(21, R.string.profile_award_stabil_br_title, R.string.profile_award_stabil_br, R.drawable.stabil_br),
    STABIL_SR(22, R.string.profile_award_stabil_sr_title, R.string.profile_award_stabil_sr, R.drawable.stabil_sr),
    STABIL_GOLD(23, R.string.profile_award_stabil_gold_title, R.string.profile_award_stabil_gold, R.drawable.stabil_gold),
    STABIL_PT(24, R.string.profile_award_stabil_pt_title, R.string.profile_award_stabil_pt, R.drawable.stabil_pt),
    BK_LOVE(25, R.string.profile_award_bk_love_title, R.string.profile_award_bk_love, R.drawable.bk_love),
    BK_MASTER(26, R.string.profile_award_bk_master_title, R.string.profile_award_bk_master, R.drawable.bk_master),
    BK_KNOW(27, R.string.profile_award_bk_know_title, R.string.profile_award_bk_know, R.drawable.bk_know),
    BK_EXPERT(28, R.string.profile_award_bk_expert_title, R.string.profile_award_bk_expert, R.drawable.bk_expert);

    companion object {
        fun getAwardDescription(awardId: Int): Int{
            // Scans values() for the entry whose awardId matches. Because the ids are unique, at
            // most one entry matches, so lastOrNull acts as a plain lookup. An id with no entry,
            // such as 0 or 29, yields -1 instead of a resource id, so -1 has to be checked for
            // before the result is used to look up a string.
            return values().lastOrNull { awardId == it.awardId }?.descriptionStrId ?: -1
        }

        /**
         * JvmField exposes CREATOR as a static field on the enum class, which is where the
         * Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserAward> = object : Parcelable.Creator<UserAward> {
            override fun createFromParcel(parcel: Parcel): UserAward {
                // valueOf throws IllegalArgumentException if the name in the Parcel matches no
                // constant, so renaming a constant breaks parcels written under the old name.
                // Reordering constants does no harm, because the ordinal is never written.
                return UserAward.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserAward?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
