/*
 * Resolves a numeric sport id to a display name and a drawable resource. All entries are built
 * once in the constructor, where each name is read through the given Context, and after that the
 * two lookup methods only read them. Both lookups use the same map, so a known id gives a name and
 * an icon from one entry. An id with no entry falls back to a default in each method separately.
 */
package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import com.pelratec.experts.forecast.R

/**
 *
 * AVAILABLE SPORTS
 *
 * 1 - Football
 * 5 - Baseball
 * 2 - Basketball
 * 75 - billiards
 * 6 - box
 * 48 - chess
 * 9 - cricket
 * 38 - cyber sport
 * 25 - darts
 * 77 - fight sport
 * 29 - fight mix
 * 28 - footroom
 * 30 - golf
 * 3 - hockey
 * 7 - handball
 * 31 - hazard games
 * 26 - biathlon
 * 27 - winter sport
 * 20 - bandy
 * 35 - jump
 * 40 - rugby
 * 34 - rugby league
 * 24 - rugby union
 * 44 - curling
 * 45 - motor sport
 * 42 - hockey grass
 * 41 - floorball
 * 23 - snooker
 * 36 - autralian football
 * 22 - tennis
 * 8 - American football
 * 37 - autos
 * 33 - beach soccer
 * 4 - volleyball
 * 50 - beach volleyball
 * 59 - what where when
 * 52 - bicycle
 * 53 - squash
 * 32 - water polo
 * 19 - table tennis
 * 21 - badminton
 *
 */

class SportHelper(private val context: Context) {

    /**
     * Keyed by the ids listed in the class comment and written only during init, so later reads
     * see a fixed set of entries. Assigning the same id twice would keep the last value.
     */
    private val detailsById: MutableMap<Int, SportDetails> = mutableMapOf()
    /**
     * Fallback drawable for unknown or null ids. It is the same resource as football (id 1), so an
     * unknown id shows the football icon rather than no icon.
     */
    private val defaultIconResource = R.drawable.sp_1

    /**
     * Names are resolved with context.getString here, once, so they follow the locale of the
     * Context at construction time. A later language change is not reflected until a new instance
     * is created.
     */
    init {
        detailsById[1] =
            SportDetails(name = context.getString(R.string.sports_football), logo = R.drawable.sp_1)
        detailsById[5] =
            SportDetails(
                name = context.getString(R.string.sports_baseball),
                logo = R.drawable.sp_5
            )
        detailsById[2] =
            SportDetails(
                name = context.getString(R.string.sports_basketball),
                logo = R.drawable.sp_2
            )
        // Billiards reuses the snooker drawable sp_23, so ids 75 and 23 return the same icon but
        // different names.
        detailsById[75] = SportDetails(
            name = context.getString(R.string.sports_billiards),
            logo = R.drawable.sp_23
        )
        detailsById[6] =
            SportDetails(name = context.getString(R.string.sports_boks), logo = R.drawable.sp_6)
        // Chess is the only entry whose drawable does not follow the sp_ naming used by every
        // other entry.
        detailsById[48] =
            SportDetails(name = context.getString(R.string.sports_chess), logo = R.drawable.icons8_pawn)
        detailsById[9] = SportDetails(
            name = context.getString(R.string.sports_criket),
            logo = R.drawable.sp_9
        )
        detailsById[38] =
            SportDetails(name = context.getString(R.string.sports_cyber), logo = R.drawable.sp_38)

        detailsById[25] = SportDetails(
            name = context.getString(R.string.sports_darts),
            logo = R.drawable.sp_25
        )

        // Fight sport (77) shares the box drawable sp_6 with id 6.
        detailsById[77] =
            SportDetails(name = context.getString(R.string.sports_fight), logo = R.drawable.sp_6)

        detailsById[29] = SportDetails(
            name = context.getString(R.string.sports_fight_mix),
            logo = R.drawable.sp_29
        )
        detailsById[28] = SportDetails(
            name = context.getString(R.string.sports_footroom),
            logo = R.drawable.sp_28
        )
        detailsById[30] = SportDetails(
            name = context.getString(R.string.sports_golf),
            logo = R.drawable.sp_30
        )
        detailsById[3] = SportDetails(
            name = context.getString(R.string.sports_hockey),
            logo = R.drawable.sp_3
        )

        detailsById[7] = SportDetails(
            name = context.getString(R.string.sports_handball),
            logo = R.drawable.sp_7
        )
        detailsById[31] = SportDetails(
            name = context.getString(R.string.sports_balls),
            logo = R.drawable.sp_31
        )
        // Biathlon, hockey grass (42) and id 59 all use sp_1, which is also the default.
        // getIconResource therefore cannot tell them apart from an unknown id; only getSportName
        // can.
        detailsById[26] = SportDetails(
            name = context.getString(R.string.sports_biatlon),
            logo = R.drawable.sp_1
        )

        detailsById[27] = SportDetails(
            name = context.getString(R.string.sports_skiing),
            logo = R.drawable.sp_27
        )

        detailsById[20] = SportDetails(
            name = context.getString(R.string.sports_hockey_ball),
            logo = R.drawable.sp_20
        )

        detailsById[35] = SportDetails(
            name = context.getString(R.string.sports_jump),
            logo = R.drawable.sp_35
        )

        detailsById[40] = SportDetails(
            name = context.getString(R.string.sports_regby),
            logo = R.drawable.sp_40
        )
        detailsById[34] = SportDetails(
            name = context.getString(R.string.sports_regby_lig),
            logo = R.drawable.sp_34
        )
        detailsById[24] = SportDetails(
            name = context.getString(R.string.sports_regby_unit),
            logo = R.drawable.sp_24
        )

        detailsById[44] = SportDetails(
            name = context.getString(R.string.sports_kerling),
            logo = R.drawable.sp_44
        )
        detailsById[45] = SportDetails(
            name = context.getString(R.string.sports_formula_1),
            logo = R.drawable.sp_45
        )
        detailsById[42] = SportDetails(
            name = context.getString(R.string.sports_hockey_grass),
            logo = R.drawable.sp_1
        )
        detailsById[41] = SportDetails(
            name = context.getString(R.string.sports_floor_ball),
            logo = R.drawable.sp_41
        )

        detailsById[23] =
            SportDetails(name = context.getString(R.string.sports_snuker), logo = R.drawable.sp_23)

        detailsById[36] = SportDetails(
            name = context.getString(R.string.sports_au_football),
            logo = R.drawable.sp_36
        )

        detailsById[22] =
            SportDetails(name = context.getString(R.string.sports_tennis), logo = R.drawable.sp_22)

        detailsById[8] = SportDetails(
            name = context.getString(R.string.sports_us_football),
            logo = R.drawable.sp_8
        )
        detailsById[37] =
            SportDetails(name = context.getString(R.string.sports_autos), logo = R.drawable.sp_37)

        detailsById[33] = SportDetails(
            name = context.getString(R.string.sports_beach_football),
            logo = R.drawable.sp_33
        )
        detailsById[4] = SportDetails(
            name = context.getString(R.string.sports_volleyball),
            logo = R.drawable.sp_4
        )
        detailsById[50] = SportDetails(
            name = context.getString(R.string.sports_beach_volleyball),
            logo = R.drawable.sp_50
        )
        detailsById[59] = SportDetails(
            name = context.getString(R.string.sports_what_where_when),
            logo = R.drawable.sp_1
        )
        detailsById[52] = SportDetails(
            name = context.getString(R.string.sports_bicycle),
            logo = R.drawable.sp_52
        )
        detailsById[53] = SportDetails(
            name = context.getString(R.string.sports_skvosh),
            logo = R.drawable.sp_53
        )
        detailsById[32] = SportDetails(
            name = context.getString(R.string.sports_waterpolo),
            logo = R.drawable.sp_32
        )
        detailsById[19] = SportDetails(
            name = context.getString(R.string.sports_table_tennis),
            logo = R.drawable.sp_19
        )
        detailsById[21] = SportDetails(
            name = context.getString(R.string.sports_badminton),
            logo = R.drawable.sp_21
        )
    }

    /**
     * Returns the logo of the entry for sid, or defaultIconResource when sid is null or has no
     * entry. For example, 22 gives sp_22 and 99 gives sp_1. A null sid is accepted by the map
     * lookup and simply finds nothing.
     */
    fun getIconResource(sid: Int?): Int {
        return detailsById[sid]?.logo ?: defaultIconResource
    }

    /**
     * Same lookup as getIconResource but returns the stored name, or an empty string for a null or
     * unknown id. Callers must treat an empty result as "not found" rather than as a real sport
     * name.
     */
    fun getSportName(sid: Int?): String {
        return detailsById[sid]?.name ?: ""
    }
}
