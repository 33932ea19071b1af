/*
 * Helpers shared across screens; the only state is one in-memory setup flag. They turn counts into
 * percentages, prices into per-day values, and raw date and score strings into display text. They
 * also map API objects into the app's models, mostly turning null inputs into 0, "-" or a default
 * image instead of an error. formatYears and formatCoef read strings from the global
 * PredictionLeagueApp.sAppContext rather than from a passed Context, so they work only once that
 * context is set.
 */
package com.pelratec.experts.forecast.commons.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatDayMonth
import com.pelratec.experts.forecast.commons.extensions.formatHourMinute
import com.pelratec.experts.forecast.commons.extensions.parseMskDateTime
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.data.api.model.AArticle
import com.pelratec.experts.forecast.data.api.model.AEvent
import com.pelratec.experts.forecast.data.api.model.AUser
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.model.Article
import com.pelratec.experts.forecast.model.Bet
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.EventStatus
import com.pelratec.experts.forecast.model.GameDetails
import com.pelratec.experts.forecast.model.LineCoef
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult
import com.pelratec.experts.forecast.model.User
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Application-wide helpers: result shares, currency, colours, small formatters and the mapping of
 * API objects that several managers share.
 */
object ApplicationUtils {

    /**
     * Kept only in memory, so it is false again after every process start. Because it is private,
     * only markSetupDone changes it, and only from false to true.
     */
    private var setupDone = false

    // ---- win / lose / draw shares (0..100) ----

    private fun percentOf(part: Int?, win: Int?, lose: Int?, draw: Int?): Int {
        // Nulls count as 0, and with no games at all the share is 0 instead of a division by zero.
        // Integer division truncates: win 2, lose 1, draw 0 gives total 3, wins 66 and losses 33,
        // so the three shares can add up to less than 100.
        val total = (win ?: 0) + (lose ?: 0) + (draw ?: 0)
        return if (total == 0) 0 else (part ?: 0) * 100 / total
    }

    fun getWinsPercent(win: Int?, lose: Int?, draw: Int?): Int = percentOf(win, win, lose, draw)

    fun getLossesPercent(win: Int?, lose: Int?, draw: Int?): Int = percentOf(lose, win, lose, draw)

    fun getDrawsPercent(win: Int?, lose: Int?, draw: Int?): Int = percentOf(draw, win, lose, draw)

    // ---- currency and prices ----

    fun getCurrencySymbol(ctx: Context): String = ctx.getString(R.string.app_currency_for_bank).trim()

    /**
     * Price per day of a monthly price (30 days).
     */
    fun convertPrice(monthPrice: Long): Long = monthPrice / 30

    /**
     * Zero or negative days give 0. The sum is truncated to a whole number before dividing, and
     * the division truncates too: a sum of 99.9 over 3 days becomes 99 / 3 = 33.
     */
    fun calculatePricePerDay(days: Int, sum: Number): Long = if (days > 0) sum.toLong() / days else 0L

    /**
     * Months are used only for whole months. 60 days fills the month string with 2, while 45 or 0
     * days fall back to the day string with 45 or 0.
     */
    fun formatDuration(ctx: Context, days: Int): String =
        if (days >= 30 && days % 30 == 0) ctx.getString(R.string.sale_pocket_month_str).format(days / 30)
        else ctx.getString(R.string.sale_pocket_days_str).format(days)

    fun formatYears(years: String?): String =
        years?.let { PredictionLeagueApp.sAppContext.getString(R.string.app_years_fmt).format(it) } ?: "-"

    // ---- colours and images ----

    fun getPositiveColor(res: Resources): Int = ResourcesCompat.getColor(res, R.color.colorBrightGreen, null)

    fun getNegativeColor(res: Resources): Int = ResourcesCompat.getColor(res, R.color.colorDetailsPink, null)

    /**
     * A null chance counts as 0 and shows the downward arrow, while exactly 50 already shows the
     * upward one.
     */
    fun getChanceIconRes(chance: Int?): Int =
        if ((chance ?: 0) >= 50) R.drawable.ic_arrow_upward_green_500_24dp else R.drawable.ic_arrow_downward_red_500_24dp

    fun setResultImage(result: Int, iv: ImageView) {
        iv.setImageResource(
            when (PredictionResult.fromIntValue(result)) {
                PredictionResult.WIN -> R.drawable.circle_result_win
                PredictionResult.LOSE -> R.drawable.circle_result_lose
                else -> R.drawable.circle_result_draw
            }
        )
    }

    fun hasAvatar(avatar: String?): Boolean = !avatar.isNullOrBlank()

    // ---- dates ----

    /**
     * [dateTime] is the event date and time glued together, e.g. "2020-01-0118:30" or
     * "2020-01-0118:30:00"; the result reads "01 January 18:30".
     */
    fun formatDateTime(ctx: Context, dateTime: String): String {
        // The first 10 characters are taken as the date and the next 5 as the time, with a space
        // put between them to match the yyyy-MM-dd HH:mm pattern. Any seconds that follow are
        // ignored.
        val dt = parseMskDateTime(dateTime.take(10) + " " + dateTime.drop(10).take(5), "yyyy-MM-dd HH:mm")
        return "${dt.formatDayMonth()} ${dt.formatHourMinute()}"
    }

    // ---- bets and predictions ----

    fun getCoefTitle(coef: LineCoef): String =
        if (coef.extra.isNullOrEmpty()) coef.title else "${coef.title} ${coef.extra}"

    /**
     * When express is true the express label replaces the coefficient; otherwise a null
     * coefficient shows as "-".
     */
    fun formatCoef(coef: String?, express: Boolean): String =
        if (express) PredictionLeagueApp.sAppContext.getString(R.string.feed_express_lbl) else coef ?: "-"

    /**
     * Null and empty sport names are dropped, and repeats keep their first occurrence: Football,
     * empty, Football, Tennis becomes "Football, Tennis".
     */
    fun formatBetsTitle(bets: List<Bet>): String =
        bets.mapNotNull { it.event.sportName }.filter { it.isNotEmpty() }.distinct().joinToString(", ")

    fun hasAccess(prediction: Prediction): Boolean = prediction.activeSubscription

    fun isAccessibleByUser(authorized: Boolean, prediction: Prediction): Boolean =
        authorized && prediction.isUserPrediction

    // ---- application state ----

    fun needsSetup(): Boolean = !setupDone

    fun markSetupDone() {
        setupDone = true
    }

    fun clearUserData(ph: PreferencesHelper, cartExt: CartInteractionExtension) {
        cartExt.clearCart()
        ph.clearUserData()
    }

    /**
     * Seen-id of a story slide: the MD5 of its title, heading, body and image.
     */
    fun buildSeenId(title: String?, heading: String?, body: String?, imageUrl: String?): BigInteger {
        // Creates a new MessageDigest on each call, because a digest instance keeps state. The
        // four parts are joined with no separator, and a null part becomes the text "null". Signum
        // 1 makes the BigInteger non-negative whatever the top bit of the 16-byte digest.
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest("$title$heading$body$imageUrl".toByteArray()))
    }

    // ---- views ----

    fun hideKeyboard(activity: Activity?, view: View) {
        // Does nothing when the activity is null or its input method service is not an
        // InputMethodManager.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun createLayoutManager(ctx: Context): LinearLayoutManager =
        LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)

    fun addDivider(rv: RecyclerView, orientation: Int) {
        rv.addItemDecoration(DividerItemDecoration(rv.context, orientation))
    }

    // ---- API mapping ----

    /**
     * Score of one side from a final score "ht:at"; null when absent.
     */
    fun getScoreForSide(finalScore: String?, side: SideType): Int? =
        finalScore?.split(":")?.getOrNull(side.index)?.trim()?.toIntOrNull()

    fun mapArticle(article: AArticle): Article =
        Article(article.image_url, article.article_url, article.text, article.date, article.views)

    /**
     * A missing id becomes 0. date_int holds seconds as text and is turned into milliseconds, so
     * "90" gives 90000, and missing or unparsable text gives 0.
     */
    fun toEvent(event: AEvent, sportHelper: SportHelper): Event = Event(
        id = event.event_id ?: 0L,
        date = event.date,
        time = event.time,
        dateTimeMs = (event.date_int?.toLongOrNull() ?: 0L) * 1000L,
        sid = event.sid,
        championship = event.championship,
        sideName1 = event.ht_team,
        sideName2 = event.at_team,
        sideLogo1 = event.ht_logo,
        sideLogo2 = event.at_logo,
        bets = event.bets,
        details = GameDetails(event.result, minute = event.minute?.toIntOrNull()),
        eventStatus = when {
            // This check comes first, so an event with a non-zero ended flag is FINISHED even when
            // live is true.
            event.ended != 0 -> EventStatus.FINISHED
            event.live == true -> EventStatus.IN_PROGRESS
            else -> EventStatus.NOT_STARTED
        },
        live = event.live ?: false,
        sportName = sportHelper.getSportName(event.sid),
        sportLogoId = sportHelper.getIconResource(event.sid)
    )

    /**
     * countryId is filled only when id_country is present, by asking the flag helper for that id's
     * identifier. The other fields are copied, and win_amount is converted with toLong.
     */
    fun toUserModel(user: AUser, flagHelper: CountryFlagHelper): User = User(
        id = user.user_id,
        avatar = user.avatar,
        username = user.username,
        country = user.country,
        countryId = user.id_country?.let { flagHelper.getFlagIdentifierForId(it) },
        bank = user.bank,
        rank = user.rank,
        kapperPrice = user.kapper_price,
        rankMove = user.rankMove,
        win = user.win,
        lose = user.lose,
        draw = user.draw,
        winAmount = user.win_amount?.toLong(),
        profi = user.profi,
        kapper = user.capper,
        friend = user.friend,
        incomePerDay = user.daily_income,
        prize = user.prize_sum
    )
}
