/*
 * Converts PredictionApi responses about users, experts, friends, subscriptions, sales and rates
 * into the app's model objects and exposes each as an Observable. Every public method pairs an API
 * call, which always sends the device's Android id, with a private mapper, and hands both to the
 * inherited execute. The mappers run on the response objects and use two field-injected helpers:
 * flagHelper for country flags and sportHelper for sport icons. Both helpers must be injected
 * before any mapper that uses them runs. The profile mapper is the widest path, combining the
 * detail, month, chart, award and rate builders into one User.
 */
package com.pelratec.experts.forecast.manager

import android.text.TextUtils
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.AAwards
import com.pelratec.experts.forecast.data.api.model.ABetsBySports
import com.pelratec.experts.forecast.data.api.model.AChartValue
import com.pelratec.experts.forecast.data.api.model.AMonth
import com.pelratec.experts.forecast.data.api.model.ARates
import com.pelratec.experts.forecast.data.api.model.AUserSaleItem
import com.pelratec.experts.forecast.data.api.model.UserFriendsResponse
import com.pelratec.experts.forecast.data.api.model.UserListResponse
import com.pelratec.experts.forecast.data.api.model.UserRatesResponse
import com.pelratec.experts.forecast.data.api.model.UserResponse
import com.pelratec.experts.forecast.data.api.model.UserSalesResponse
import com.pelratec.experts.forecast.data.api.model.UserSubscriptionsResponse
import com.pelratec.experts.forecast.model.AvgDataBets
import com.pelratec.experts.forecast.model.BetsBySports
import com.pelratec.experts.forecast.model.League
import com.pelratec.experts.forecast.model.MonthResult
import com.pelratec.experts.forecast.model.NetworkStatus
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.TopDataBets
import com.pelratec.experts.forecast.model.User
import com.pelratec.experts.forecast.model.UserAward
import com.pelratec.experts.forecast.model.UserAwardShell
import com.pelratec.experts.forecast.model.UserDetails
import com.pelratec.experts.forecast.model.UserSaleItem
import com.pelratec.experts.forecast.model.UserSaleStatus
import com.pelratec.experts.forecast.model.UserSubscription
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil

/**
 * A single instance per injection graph; the api arrives through the constructor, while the two
 * lateinit helpers below are filled by member injection.
 */
@Singleton
class UserManager @Inject constructor(private val api: PredictionApi) : AbstractManager() {

    /**
     * Read by processListOfUsers and responseToUserProfile; touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flagHelper: CountryFlagHelper

    @Inject
    lateinit var sportHelper: SportHelper

    /**
     * Turns a rank movement into a direction: null when missing or 0, true when positive, false
     * when negative, so 3 gives true and -2 gives false.
     */
    private fun parseChangeSign(chngVal: Int?): Boolean? {
        return when (chngVal) {
            0 -> null
            null -> null
            else -> chngVal > 0
        }
    }

    /**
     * data is passed on even when null, in which case buildPurchaseItems still returns five items,
     * all priced 0.
     */
    private fun responseToUserRates(response: UserRatesResponse): List<PurchasesItem> {
        return response.data.let { buildPurchaseItems(it) }
    }

    /**
     * Always returns exactly five items in the fixed order 1, 7, 15, 30, 90, each paired with its
     * price_N field; a null rates object or missing price becomes 0L rather than dropping the
     * item.
     */
    private fun buildPurchaseItems(response: ARates?): List<PurchasesItem> {
        return arrayOf(
            PurchasesItem(null, 1, response?.price_1 ?: 0L, false),
            PurchasesItem(null, 7, response?.price_7 ?: 0L, false),
            PurchasesItem(null, 15, response?.price_15 ?: 0L, false),
            PurchasesItem(null, 30, response?.price_30 ?: 0L, false),
            PurchasesItem(null, 90, response?.price_90 ?: 0L, false)
        ).asList()
    }

    /**
     * A null map yields null, not an empty list. Entries with null values are removed before
     * mapping, which is what makes the later it.value reads non-null. A key made only of digits is
     * treated as a sport, keeping its id and getting an icon from sportHelper. Any other key, such
     * as "premier", is marked as a league, with both the id and the icon left null.
     */
    private fun buildBetsBySports(
        map: Map<String, ABetsBySports?>?
    ): List<BetsBySports>? {
        if (map == null)
            return null
        return map
            .mapNotNull { if (it.value != null) it.key to it.value!! else null }
            .toMap()
            .map {
                val isLeague = !TextUtils.isDigitsOnly(it.key)
                BetsBySports(
                    it.value.id.takeUnless { isLeague },
                    it.value.count,
                    it.value.wins,
                    it.value.lose,
                    it.value.draw,
                    isLeague,
                    if (isLeague) null else sportHelper.getIconResource(it.value.id)
                )
            }
    }

    /**
     * True when the chart has neither day 30 nor day 31; a null map also counts as lacking, so
     * callers must check for null themselves.
     */
    private fun lacksPeriodChartPoints(chartValues: Map<Int, Float>?): Boolean {
        return !((chartValues?.keys?.contains(
            30
        ) ?: false) || (chartValues?.keys?.contains(
            31
        ) ?: false))
    }

    /**
     * True when day 1 is absent, including when the map itself is null.
     */
    private fun lacksStartChartPoint(chartValues: Map<Int, Float>?): Boolean {
        return !(chartValues?.keys?.contains(1) ?: false)
    }

    /**
     * Maps the expert list field by field without flagHelper, unlike processListOfUsers; null data
     * gives an empty list.
     */
    private fun processListOfExperts(response: UserListResponse): List<User> {
        return response.data.let {
            it?.map {
                User(
                    it.user_id,
                    avatar = it.avatar,
                    username = it.username,
                    bank = it.bank,
                    rank = it.rank,
                    kapperPrice = it.kapper_price,
                    rankMove = it.rankMove,
                    win = it.win,
                    lose = it.lose,
                    draw = it.draw,
                    profi = it.profi,
                    kapper = it.capper,
                    friend = it.friend,
                    prize = it.prize_sum,
                    incomePerDay = it.daily_income
                )
            }
        }
            ?: listOf()
    }

    /**
     * Null data gives an empty list; each item is converted by ApplicationUtils using the injected
     * flagHelper.
     */
    private fun processListOfUsers(response: UserListResponse): List<User> {
        return response.data?.map { ApplicationUtils.toUserModel(it, flagHelper) } ?: listOf()
    }

    /**
     * The four receive_* integers become booleans by testing > 0. Null data returns null rather
     * than an empty list.
     */
    private fun responseToFriendList(response: UserFriendsResponse): List<UserSubscription>? {
        return response.data?.map {
            UserSubscription(
                it.id,
                it.username,
                it.avatar,
                it.income,
                it.receive_telegram > 0,
                it.receive_telegram_live > 0,
                it.receive_email > 0,
                it.receive_push > 0,
                it.profi,
                it.win,
                it.lose,
                it.draw,
                it.length,
                it.date_from,
                it.date_to,
                it.active,
                it.sum
            )
        }
    }

    /**
     * Only the first list inside the first outer element is read; any other nested lists are
     * ignored. bank_pnt is rounded up, so 12.3 becomes 13.
     */
    private fun responseToSalesList(response: UserSalesResponse): List<UserSaleItem>? {
        return response.data?.firstOrNull()?.firstOrNull()?.map {
            UserSaleItem(
                it.sale_id,
                it.length,
                it.date_from,
                it.date_to,
                it.sum_to_pay,
                toSaleStatus(it),
                it.coupons,
                ceil(it.bank_pnt.toDouble()).toFloat().toInt()
            )
        }
    }

    /**
     * Flattens every chart group in map order and takes the bank of the last point, not the
     * largest one, then subtracts in_game. For example, a last bank of 10500 with in_game 300
     * gives 10200. An empty or missing chart gives 0 - in_game.
     */
    private fun computeMonthBalance(data: AMonth): Float {
        val chartItems = data.chart?.values?.run {
            val result = mutableListOf<AChartValue>()
            forEach { result.addAll(it.values) }
            return@run result
        }

        val maxBalance = if (!chartItems.isNullOrEmpty()) chartItems.last().bank else 0f
        return maxBalance - data.in_game
    }

    /**
     * Produces one shell per UserAward constant, in enum order. Each is marked earned when any
     * received award has a matching id, so a null or empty list yields every award unearned.
     * Titles are resolved through the application context.
     */
    private fun toAwardShells(
        array: List<AAwards>?
    ): List<UserAwardShell> {
        return UserAward.values().map { award ->
            UserAwardShell(
                award,
                PredictionLeagueApp.sAppContext.getString(award.titleStrId),
                !array.isNullOrEmpty() && array.any { it.id == award.awardId }
            )
        }
    }

    /**
     * Flattens the nested chart into day to bank; a repeated day keeps the bank seen last. If
     * neither day 30 nor 31 exists, day 30 copies the last point, and a missing day 1 is set to
     * 10000. For example, {5:10200, 12:9800} becomes {1:10000, 5:10200, 12:9800, 30:9800}. A null
     * response stays null.
     */
    private fun toChartMap(response: Map<String, Map<String, AChartValue>>?): Map<Int, Float>? {
        val modChartResponse = response?.run {
            val result = mutableListOf<AChartValue>()
            forEach { result.addAll(it.value.values) }
            return@run result.map { it.day to it.bank }.toMap().toMutableMap()
        }

        // Complete the chart with an end-of-month point and a starting point
        if (lacksPeriodChartPoints(modChartResponse) && modChartResponse != null) {
            // lastOrNull follows insertion order, so this is the bank of the last point added,
            // which need not be the highest day.
            modChartResponse[30] = modChartResponse.values.lastOrNull() ?: 0f
        }

        if (lacksStartChartPoint(modChartResponse) && modChartResponse != null) {
            modChartResponse[1] = 10_000f
        }

        return modChartResponse?.toSortedMap()
    }

    /**
     * active is checked first, so an active sale is IN_PROGRESS whatever will_pay holds; will_pay
     * 2 gives PAID, 1 gives SUCCESS, and any other value gives FAILURE.
     */
    private fun toSaleStatus(sale: AUserSaleItem): UserSaleStatus {
        return when {
            sale.active -> UserSaleStatus.IN_PROGRESS
            sale.will_pay == 2 -> UserSaleStatus.PAID
            sale.will_pay == 1 -> UserSaleStatus.SUCCESS
            else -> UserSaleStatus.FAILURE
        }
    }

    /**
     * Reads only the first inner list of month and returns an empty list when it is missing. Each
     * month gets the fixed starting figure 10000f, the same value toChartMap places at day 1. It
     * also gets the balance from computeMonthBalance and sport stats from the first bets map only.
     */
    private fun toMonthResults(response: UserResponse): List<MonthResult> {
        return mutableListOf<MonthResult>().apply {
            response.data?.month?.firstOrNull()?.forEach { monthData ->
                add(
                    MonthResult(
                        monthData.profit_ps,
                        monthData.month,
                        monthData.year,
                        monthData.win,
                        monthData.lose,
                        monthData.draw,
                        monthData.count,
                        monthData.roi,
                        monthData.in_game,
                        10000f,
                        computeMonthBalance(monthData),
                        toChartMap(monthData.chart),
                        monthData.avg_coef,
                        monthData.avg_amount,
                        monthData.min_drawdown,
                        monthData.max_drawdown,
                        buildBetsBySports(monthData.bets?.firstOrNull())
                    )
                )
            }
        }
    }

    /**
     * The three *_move fields go through parseChangeSign, so a movement of 0 and a missing
     * movement both become null.
     */
    private fun toUserDetails(response: UserResponse): UserDetails? {
        return response.data?.let {
            UserDetails(
                it.country,
                it.age,
                it.views,
                it.bets_per_week,
                it.reg_date,
                it.about_me,
                it.bet_strategy,
                it.rank_1_month,
                it.rank_3_month,
                it.rank_total,
                parseChangeSign(it.rank_1_month_move),
                parseChangeSign(it.rank_3_month_move),
                parseChangeSign(it.rank_total_move),
                name = it.name
            )
        }
    }

    /**
     * kapperPrice is the 30-day rate. kapper is true when the capper flag is set or kapper_price
     * or price_7 is above 0; for example, capper false with price_7 500 gives true. lastBets come
     * from the first map only. Top leagues drop extra while markets keep it, and a missing network
     * status means offline.
     */
    private fun responseToUserProfile(response: UserResponse): User? {
        return response.data?.let {
            User(
                it.user_id,
                avatar = it.avatar,
                username = it.username,
                countryId = it.id_country?.let { flagHelper.getFlagIdentifierForId(it) },
                bank = it.bank,
                kapperPrice = it.rates?.price_30,
                win = it.win,
                lose = it.lose,
                draw = it.draw,
                passPs = it.win_percent,
                winAmount = it.win_amount?.toLong(),
                profi = it.profi,
                kapper = it.capper || (it.kapper_price ?: 0L) > 0L || (it.rates?.price_7 ?: 0L) > 0L,
                friend = it.friend,
                lastBets = it.last_10_bets?.firstOrNull()?.values?.toMutableList(),
                awards = toAwardShells(it.awards?.firstOrNull()),
                details = toUserDetails(response),
                monthStats = toMonthResults(response),
                rates = buildPurchaseItems(it.rates),
                netStatus = NetworkStatus(
                    it.network_status?.online ?: false,
                    it.network_status?.details
                ),
                top5Data = TopDataBets(
                    it.top_data_bets?.leagues5?.map { League(it.title, it.wins, it.lose, null) },
                    it.top_data_bets?.markets5?.map { League(it.title, it.wins, it.lose, it.extra) }
                ),
                avgBets = AvgDataBets(
                    it.avg_data_bets?.avg_bets?.avg_proc_bank,
                    it.avg_data_bets?.avg_bets?.avg_sum_bet,
                    it.avg_data_bets?.avg_coef?.all_bet,
                    it.avg_data_bets?.avg_coef?.win_bet,
                    it.avg_data_bets?.avg_coef?.lose_bet,
                    it.avg_data_bets?.avg_coef?.draw_bet,
                    it.avg_time_bet,
                    it.bets_per_week
                )
            )
        }
    }

    /**
     * Subscriptions are fetched for the user identified by userHash together with the device id.
     */
    fun getSubscriptionsList(userHash: String): Observable<List<UserSubscription>> {
        return execute({ api.getUserSubscriptions(getAndroidId(), userHash) }, { responseToSubscriptionsList(it) })
    }

    fun getTopUsers(): Observable<List<User>> {
        return execute({ api.getUserList(getAndroidId()) }, { processListOfUsers(it) })
    }

    /**
     * Both userHash and userId are nullable and passed through unchanged to the api.
     */
    fun getUserProfile(userHash: String?, userId: Long?): Observable<User> {
        return execute(
            { api.getUserProfile(getAndroidId(), userHash, userId) },
            { this.responseToUserProfile(it) }
        )
    }

    fun getUserRates(userId: Long): Observable<List<PurchasesItem>> {
        return execute({ api.getUserRates(getAndroidId(), userId) }, { this.responseToUserRates(it) })
    }

    /**
     * kapper_income is rounded up, and null becomes 0, so 12.2 becomes 13.0. The kapper_* fields
     * fill the same positions that responseToFriendList fills from the friend fields.
     */
    private fun responseToSubscriptionsList(response: UserSubscriptionsResponse): List<UserSubscription>? {
        return response.data?.map {
            UserSubscription(
                it.kapper_id,
                it.kapper_name,
                it.kapper_avatar,
                ceil(it.kapper_income ?: 0f).toFloat(),
                it.receive_telegram > 0,
                it.receive_telegram_live > 0,
                it.receive_email > 0,
                it.receive_push > 0,
                it.kapper_profi,
                it.kapper_win,
                it.kapper_lose,
                it.kapper_draw,
                it.length,
                it.date_from,
                it.date_to,
                it.is_active,
                it.sum
            )
        }
    }

    fun getUserSalesInfo(userHash: String): Observable<List<UserSaleItem>> {
        return execute(
            { api.getUserSales(getAndroidId(), userHash) },
            { this.responseToSalesList(it) })
    }

    /**
     * friendId goes first here, matching the api signature; the Boolean comes from the inherited
     * processStatusResponse.
     */
    fun removeUserFromFriendList(userHash: String, friendId: Long): Observable<Boolean> =
        execute({ api.removeUserFromFriends(friendId, getAndroidId(), userHash) }, { processStatusResponse(it) })

    fun addUserToFriendList(userHash: String, friendId: Long): Observable<Boolean> =
        execute({ api.addUserToFriends(friendId, getAndroidId(), userHash) }, { processStatusResponse(it) })

    /**
     * The complaint target is passed by name as complaintTo, separate from the userHash of the
     * sender.
     */
    fun complainToUser(userHash: String, userId: Long, complaintText: String): Observable<Boolean> =
        execute(
            { api.addComplaint(getAndroidId(), complaintText, userHash, complaintTo = userId) },
            { processStatusResponse(it) })

    /**
     * The api takes time, page, hash, cmpid in that order, which differs from this method's
     * parameter order; time, cmpid and hash may be null.
     */
    fun getExperts(
        page: Int,
        time: Int?,
        cmpid: String?,
        hash: String?
    ): Observable<List<User>> =
        execute(
            { api.getUserList(getAndroidId(), time, page, hash, cmpid) },
            { processListOfExperts(it) })

    fun getFriendList(userHash: String): Observable<List<UserSubscription>> =
        execute(
            { api.getUserFriendsAndSs(getAndroidId(), userHash) },
            { responseToFriendList(it) }
        )

    companion object

}
