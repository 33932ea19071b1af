/*
 * Maps localized sport display names to drawable resources, the name-keyed counterpart of the
 * id-keyed table in SportHelper. The map is filled once in the constructor, with each key read
 * through the given Context. Its keys are therefore whatever text the Context's locale yields at
 * that moment. For every name listed here, the name-to-icon pairing is the same as in SportHelper.
 */
package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import com.pelratec.experts.forecast.R

class SportsPictureHelper(private val context: Context) {

    /**
     * Keys are the resolved display strings, not resource ids, so a lookup must use exactly the
     * same text. If two string resources resolve to the same text, the later assignment replaces
     * the earlier one.
     */
    private val iconsByName: MutableMap<String, Int> = mutableMapOf()
    /**
     * Same fallback drawable as in SportHelper, the football icon sp_1.
     */
    private val defaultIconResource = R.drawable.sp_1

    init {
        iconsByName[context.getString(R.string.sports_football)] = R.drawable.sp_1
        iconsByName[context.getString(R.string.sports_baseball)] = R.drawable.sp_5
        iconsByName[context.getString(R.string.sports_basketball)] = R.drawable.sp_2
        // Billiards and snooker share sp_23, and box and fight share sp_6, so distinct names can
        // map to one icon.
        iconsByName[context.getString(R.string.sports_billiards)] = R.drawable.sp_23
        iconsByName[context.getString(R.string.sports_boks)] = R.drawable.sp_6
        iconsByName[context.getString(R.string.sports_chess)] = R.drawable.icons8_pawn
        iconsByName[context.getString(R.string.sports_criket)] = R.drawable.sp_9
        iconsByName[context.getString(R.string.sports_cyber)] = R.drawable.sp_38
        iconsByName[context.getString(R.string.sports_darts)] = R.drawable.sp_25
        iconsByName[context.getString(R.string.sports_fight)] = R.drawable.sp_6
        iconsByName[context.getString(R.string.sports_fight_mix)] = R.drawable.sp_29
        iconsByName[context.getString(R.string.sports_footroom)] = R.drawable.sp_28
        iconsByName[context.getString(R.string.sports_golf)] = R.drawable.sp_30
        iconsByName[context.getString(R.string.sports_hockey)] = R.drawable.sp_3
        iconsByName[context.getString(R.string.sports_handball)] = R.drawable.sp_7
        iconsByName[context.getString(R.string.sports_balls)] = R.drawable.sp_31
        // Biathlon's icon is the same as the football icon and the default, so it cannot be told
        // apart from a fallback.
        iconsByName[context.getString(R.string.sports_biatlon)] = R.drawable.sp_1
        iconsByName[context.getString(R.string.sports_skiing)] = R.drawable.sp_27
        iconsByName[context.getString(R.string.sports_hockey_ball)] = R.drawable.sp_20
        iconsByName[context.getString(R.string.sports_jump)] = R.drawable.sp_35
        iconsByName[context.getString(R.string.sports_regby)] = R.drawable.sp_40
        iconsByName[context.getString(R.string.sports_regby_lig)] = R.drawable.sp_34
        iconsByName[context.getString(R.string.sports_regby_unit)] = R.drawable.sp_24
        iconsByName[context.getString(R.string.sports_kerling)] = R.drawable.sp_44
        iconsByName[context.getString(R.string.sports_formula_1)] = R.drawable.sp_45
        iconsByName[context.getString(R.string.sports_floor_ball)] = R.drawable.sp_41
        iconsByName[context.getString(R.string.sports_snuker)] = R.drawable.sp_23
        iconsByName[context.getString(R.string.sports_au_football)] = R.drawable.sp_36
        iconsByName[context.getString(R.string.sports_tennis)] = R.drawable.sp_22
        iconsByName[context.getString(R.string.sports_us_football)] = R.drawable.sp_8
        iconsByName[context.getString(R.string.sports_autos)] = R.drawable.sp_37
        iconsByName[context.getString(R.string.sports_beach_football)] = R.drawable.sp_33
        iconsByName[context.getString(R.string.sports_volleyball)] = R.drawable.sp_4
        iconsByName[context.getString(R.string.sports_beach_volleyball)] = R.drawable.sp_50
        iconsByName[context.getString(R.string.sports_bicycle)] = R.drawable.sp_52
        iconsByName[context.getString(R.string.sports_skvosh)] = R.drawable.sp_53
        iconsByName[context.getString(R.string.sports_waterpolo)] = R.drawable.sp_32
        iconsByName[context.getString(R.string.sports_table_tennis)] = R.drawable.sp_19
        iconsByName[context.getString(R.string.sports_badminton)] = R.drawable.sp_21
    }
}
