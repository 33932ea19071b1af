/*
 * Fills the personal-details view from a User parcel in the arguments. It shows name, location and
 * flag, age, views, registration age, about and strategy text, ranking positions with trend
 * arrows, and a summary for the current month. All binding happens inside apply on the user's
 * details, so nothing is bound when the User or its details are null. findCurrentMonthResult picks
 * this month's record. It is used both to decide whether the summary block is shown and to fill
 * it. formatRegistrationAge turns a registration timestamp into an elapsed-time phrase.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.*
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.MonthResult
import com.pelratec.experts.forecast.model.User
import com.pelratec.experts.forecast.model.UserDetails
import kotlinx.android.synthetic.main.fr_user_profile_personal.*
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class UserProfilePersonalFragment : UserProfileCommonFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val account = arguments?.getParcelable<User>("com.pelratec.sport.forecast.features.account.profile")
        // Inside apply, bare names such as location and about are UserDetails members, while
        // account still refers to the enclosing User.
        account?.details?.apply {
            profile_personal_name.text = name
            profile_personal_country.text = location ?: "-"
            profile_personal_age.text = ApplicationUtils.formatYears(age)
            profile_personal_views.text = views?.formatWithMark(addSign = false) ?: "0"
            // With no regDate the registration label keeps its inflated text.
            regDate?.apply {
                profile_personal_reg.text = getString(R.string.profile_personal_reg_full).format(formatRegistrationAge(this))
            }
            // The flag is shown only when a location is known. countryId is converted to Int and
            // used directly as a drawable resource id. A null countryId leaves the image unchanged
            // but visible.
            if (location != null) {
                account?.countryId?.toInt()?.apply {
                    profile_personal_country_flag.setImageResource(this)
                }
            } else {
                profile_personal_country_flag.hide()
            }
            // A null or empty about hides the text, its title and the divider together.
            if (about.isNullOrEmpty()) {
                profile_personal_about_text.hide()
                profile_personal_about_title.hide()
                profile_personal_about_divider.hide()
            } else {
                profile_personal_about_text.text = about
            }
            val noStrategy = strategy.isNullOrEmpty()
            profile_personal_strategy.apply {
                if (noStrategy) {
                    hide()
                    profile_personal_strategy_title.hide()
                } else {
                    text = strategy
                }
            }
            bindPositions(this)
            // The month lookup runs here and again inside bindSummary. Both calls read the same
            // list and return the same record.
            if (hasCurrentMonthResult(account?.monthStats)) {
                bindSummary(account)
            } else {
                profile_personal_summ_layout.hide()
            }
        }
    }

    private fun bindSummary(profile: User?) {
        val result = findCurrentMonthResult(profile?.monthStats)
        // The income figure is profitPs truncated to Int, then multiplied by 100. For example,
        // 12.7 becomes 12, which becomes 1200.
        val summ1 = "${getString(R.string.profile_personal_summ_income)}".format(profile?.username, scaledProfit(result).toString().formatWithPrimaryMark(requireContext()))
        val summ2 = "${getString(R.string.profile_personal_summ_bets)}".format(result?.count ?: 0)
        // The coefficient is formatted with one decimal place. The second argument is the bet
        // count divided by four.
        val summ3 = "${getString(R.string.profile_personal_summ_coef)}".format(result?.avgCoef?.let { formatFloat(it, 1) }, weeklyBetCount(result))
        val summ4 = "${getString(R.string.profile_personal_summ_bet_val)}".format(result?.avgAmount ?: 0)
        val summ5 = "${getString(R.string.profile_personal_summ_pass_ps)}".format(result?.profitPs?.toInt())
        // The five formatted strings are joined and parsed as HTML, so the string resources can
        // carry markup.
        this.profile_personal_summ.text = fromHtmlText("$summ1$summ2$summ3$summ4$summ5")
    }

    /**
     * Uses integer division, so 10 bets gives 2 and 3 bets gives 0. A null month or count gives 0.
     */
    private fun weeklyBetCount(month: MonthResult?) = month?.count?.div(4) ?: 0

    private fun scaledProfit(monthResult: MonthResult?): Int {
        return (monthResult?.profitPs?.toInt() ?: 0).times(100)
    }

    /**
     * Each missing position is shown as "-". A trend arrow is loaded only when its matching Up
     * flag is non-null.
     */
    private fun bindPositions(info: UserDetails?) {
        profile_personal_pos1month.text = info?.positionIn1Month ?: "-"
        profile_personal_pos3month.text = info?.positionIn3Month ?: "-"
        profile_personal_posTotal.text = info?.positionInTotal ?: "-"
        info?.positionIn1MonthUp?.apply {
            profile_personal_pos1month_chng.loadDrawable(trendIconRes(this))
        }
        info?.positionIn3MonthUp?.apply {
            profile_personal_pos3month_chng.loadDrawable(trendIconRes(this))
        }
        info?.positionInTotalUp?.apply {
            profile_personal_posTotal_chng.loadDrawable(trendIconRes(this))
        }
    }

    /**
     * Matches both year and month. When several records match, the last one in list order wins. A
     * null list or no match returns null.
     */
    private fun findCurrentMonthResult(statistic: List<MonthResult>?): MonthResult? {
        // Calendar months are zero-based, MonthResult months are not
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonthResult = statistic?.run {
            filter { it.year == currentYear && it.month == currentMonth }
        }
        return if (currentMonthResult?.isEmpty() ?: true) {
            null
        } else {
            currentMonthResult?.last()
        }
    }

    private fun hasCurrentMonthResult(statistic: List<MonthResult>?): Boolean {
        return findCurrentMonthResult(statistic) != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openApplicationScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_user_profile_personal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * true selects the green up arrow, and false selects the red down arrow.
     */
    private fun trendIconRes(isRatingUp: Boolean): Int {
        return when {
            isRatingUp -> R.drawable.ic_arrow_upward_green_500_24dp
            else -> R.drawable.ic_arrow_downward_red_500_24dp
        }
    }

    /**
     * Parses regDate with the given pattern and takes the absolute distance in milliseconds, so
     * past and future dates are treated alike. It then truncates to whole days, and months is days
     * divided by 30.
     */
    private fun formatRegistrationAge(regDate: String): String {
        val eventTime = millisUntilParsedEvent(regDate, "yyyy-MM-dd HH:mm:ss")
        val time = abs(eventTime)
        val diff = TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS)
        val months = diff.div(30)

        // The branches are checked top to bottom. For example: 400 days gives 1 year; 200 gives 6
        // months (more4 text); 90 gives 3 months; 45 gives 1 month; exactly 30 fails the >30 test
        // and falls to the days text; 5 uses the less10 text; 0 or 1 uses the one-day text.
        return when {
            diff >= 365 -> getString(R.string.profile_personal_years_after_reg).format(ApplicationUtils.formatYears((diff / 365).toInt().toString()))
            diff > 120 && diff < 365 -> getString(R.string.profile_personal_month_after_reg_more4).format(months)
            diff <= 120 && diff >= 60 -> getString(R.string.profile_personal_month_after_reg).format(months)
            diff > 30 && diff < 60 -> getString(R.string.profile_personal_1_month_after_reg).format(months)
            diff >= 10 -> getString(R.string.profile_personal_days_after_reg).format(diff)
            diff <= 1 -> getString(R.string.profile_personal_1_day_after_reg)
            else -> getString(R.string.profile_personal_days_after_reg_less10).format(diff)
        }
    }

    companion object {
        /**
         * A null profile is stored as null, so onActivityCreated finds no details and binds
         * nothing.
         */
        fun newInstance(profile: User?): UserProfilePersonalFragment {
            val fragment = UserProfilePersonalFragment()
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putParcelable("com.pelratec.sport.forecast.features.account.profile", profile) }
            return fragment
        }
    }
}
