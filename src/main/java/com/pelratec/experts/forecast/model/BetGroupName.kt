/*
 * Maps numeric bet-group ids to localized group titles. Each constant pairs an id with a string
 * resource. The companion lookup turns an id into text, and it treats ids above 100 as overtime
 * versions of a base group, adding an overtime mark to the title.
 */
package com.pelratec.experts.forecast.model

import android.content.Context
import com.pelratec.experts.forecast.R

enum class BetGroupName(val groupId: Int, val groupNameId: Int) {
    MAIN(1, R.string.bets_main),
    DOUBLE_END(2, R.string.bets_double_end),
    VICTORY(3, R.string.bets_victory),
    ALLOWANCE(4, R.string.bets_allowance),
    TOTAL(5, R.string.bets_total),
    INDIVIDUAL_TOTAL_1(6, R.string.bets_iv_total_1),
    INDIVIDUAL_TOTAL_2(7, R.string.bets_iv_total_2),
    BOTH_SCORE(8, R.string.bets_both_score),
    OUTCOMES_BY_TIME(9, R.string.bets_outs_by_times),
    TOTAL_BY_TIME(10, R.string.bets_total_by_times),
    PRECISE_SCORE(18, R.string.bets_precise_score),
    FIRST_PERIOD_MATCH(19, R.string.bets_first_period_match),
    DRAW_AT_LEAST_ONE_TIME(24, R.string.bets_draw_at_least_one_time),
    TOTAL_ODD(29, R.string.bets_total_odd),
    PERIOD_1(38, R.string.bets_period_1),
    PERIOD_2(39, R.string.bets_period_2),
    PERIOD_3(40, R.string.bets_period_3),
    FORA_SETS(41, R.string.bets_fora_sets),
    BOTH_SCORE_PLUS_TOTAL(42, R.string.bets_both_score_plus_total),
    OUTCOME_PLUS_BOTH_SCORE(43, R.string.bets_outcome_plus_both_score),
    ONE_NO_GOALS_PLUS_TOTAL(44, R.string.bets_one_no_goal_plus_total),
    CLEAN_VICTORY(45, R.string.bets_clean_victory),
    ONE_OF_TIMES_WINS(46, R.string.bets_one_of_times_wins),
    GOAL_IN_BOTH_TIMES(47, R.string.bets_goal_in_both_times),
    FORA_BY_CARDS(48, R.string.bets_fora_by_cards),
    TOTAL_BY_CARDS(49, R.string.bets_total_by_cards),
    // Overtime
    MAIN_WITH_OT(101, R.string.bets_main_with_ot),
    /**
     * The lookup subtracts 100 before it matches, so id 104 resolves through ALLOWANCE (4) plus
     * the overtime mark rather than through this constant.
     */
    FORA_WITH_OT(104, R.string.bets_fora_with_ot),
    TOTAL_WITH_OT(105, R.string.bets_total_with_ot),
    INDIVIDUAL_TOTAL_1_WITH_OT(106, R.string.bets_ind_total1_with_ot),
    INDIVIDUAL_TOTAL_2_WITH_OT(107, R.string.bets_ind_total2_with_ot);

    companion object {
        /**
         * Returns null when ctx is null or when no constant carries the adjusted id. For example,
         * 105 becomes gid 5, which gives TOTAL's string followed by the overtime mark, while 5
         * gives TOTAL's string with nothing appended.
         */
        fun getBetGroupName(groupId: Int, ctx: Context?) : String? {
            var gid = groupId
            if (ctx != null) {
                // The test is strictly greater than 100, so id 100 is matched unchanged, and
                // additional stays empty for every base id.
                val additional : String = if (groupId > 100) {
                    gid -= 100
                    ctx.getString(R.string.bets_overtime_mark)
                } else ""
                // This is a linear scan over values() that returns on the first match; the group
                // ids listed here are all distinct, so the order of the constants does not change
                // the result.
                for (group in values()) {
                    if (group.groupId == gid) return ctx.getString(group.groupNameId) + additional
                }
            }
            return null
        }
    }

}
