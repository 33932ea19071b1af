/*
 * Fetches contest listings and contest details through PredictionApi and turns them into display
 * models. getContestsForHome and getContestsForRating send the same request: the home version
 * wraps the list with fund and user totals, and the rating version returns only the list. Each
 * contest's dates become ContestDateItem labels that use default-locale month names, and exactly
 * one date per contest ends up selected. The list is then sorted by numeric price. The details
 * request turns the intro text and the reward list into rules and prize rows.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.extensions.padWithLeadingZero
import com.pelratec.experts.forecast.commons.extensions.parseLocalDate
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.AContestDates
import com.pelratec.experts.forecast.data.api.model.Contest4RatingResponse
import com.pelratec.experts.forecast.data.api.model.ContestDetailsResponse
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestData
import com.pelratec.experts.forecast.model.ContestDateItem
import com.pelratec.experts.forecast.model.ContestDetails
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.model.ContestPrize
import com.pelratec.experts.forecast.model.ContestType
import io.reactivex.rxjava3.core.Observable
import okhttp3.internal.toLongOrDefault
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class ContestManager(
    private val api: PredictionApi
) : AbstractManager() {

    /**
     * Day of month as text, passed through padWithLeadingZero with width 2 so both ends of a range
     * line up.
     */
    private fun formatDayOfMonth(date: LocalDate) = date.dayOfMonth.toString().padWithLeadingZero(2)

    private fun getShortMonthName(date: LocalDate) =
        date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /**
     * Month contests show the month alone, so they use the standalone form. Other contests place
     * the month after a day number and use the format form. The two forms differ in languages such
     * as Russian.
     */
    private fun getMonthName(date: LocalDate, isMonthContest: Boolean) =
        date.month.getDisplayName(
            if (isMonthContest) TextStyle.FULL_STANDALONE else TextStyle.FULL,
            Locale.getDefault()
        )


    /**
     * For single-date contests, isLast decides the selection, so the last date is selected. For
     * ranges, today decides it.
     */
    private fun toContestDateItem(data: AContestDates, ctstId: String, isLast: Boolean): ContestDateItem {
        val from = parseLocalDate(data.from)
        val now = LocalDate.now()

        // The check compares against true, so a null from isSingleDate falls through to the range
        // branch.
        return if (ContestType.isSingleDate(ctstId) == true) {
            val item = ContestData(
                id = data.id,
                fromDay = if (ContestType.isMonthContest(ctstId)) "" else from.dayOfMonth.toString(),
                fromMonth = getMonthName(from, ContestType.isMonthContest(ctstId)),
            )
            ContestDateItem(item, isLast)
        } else {
            val to = parseLocalDate(data.to)
            val toMonth = getShortMonthName(to)
            var fromMonth = getShortMonthName(from)

            val item = ContestData(
                id = data.id,
                fromDay = "${formatDayOfMonth(from)} \u2012 ${formatDayOfMonth(to)}",
                fromMonth = "$fromMonth${if (fromMonth != toMonth) " \u2012 $toMonth" else ""}",
            )
            // Both comparisons are strict, so a date range is not selected on its first or last
            // day.
            val isSelected = now.isBefore(to) && now.isAfter(from)
            ContestDateItem(item, isSelected)
        }
    }

    fun getContestDetails(cpid: String): Observable<ContestDetails> {
        return execute(
            apiCall = {
                api.getContestDetails(UDI = getAndroidId(), cpid = cpid)
            },
            responseProcessor = ::responseToContestDetails
        )
    }

    /**
     * Sends the same request as getContestsForRating. Only the parser differs.
     */
    fun getContestsForHome(cmpid: String? = null): Observable<ContestFullInfo> {
        return execute(
            apiCall = { api.getContestForRating(UDI = getAndroidId(), cmpid = cmpid) },
            responseProcessor = ::responseToContestData
        )
    }

    fun getContestsForRating(cmpid: String?): Observable<List<Contest4Rating>> {
        return execute(
            apiCall = { api.getContestForRating(UDI = getAndroidId(), cmpid = cmpid) },
            responseProcessor = ::responseToContests
        )
    }

    /**
     * Returns null when the response or its data is missing. The contests field may still be null
     * when the totals are present.
     */
    private fun responseToContestData(dataResponse: Contest4RatingResponse?): ContestFullInfo? {
        if (dataResponse?.data == null) return null

        val contests = responseToContests(dataResponse)

        return ContestFullInfo(
            prize_fund = dataResponse.data.fund_month,
            total_fund = dataResponse.data.fund_total,
            total_users = dataResponse.data.users,
            data = contests
        )
    }

    private fun responseToContestDetails(
        response: ContestDetailsResponse?,
    ): ContestDetails {
        // Strips a fixed phrase from the intro before it is used as the rules text.
        val intro = response?.data?.intro?.replace(" по этой ссылке", "")
        var prizes: MutableList<ContestPrize>? = null

        // prizes stays null when reward is absent and becomes an empty list when reward is empty.
        // The total is money plus freebet, so 500 and 200 give "700".
        response?.data?.reward?.let {
            prizes = mutableListOf()

            it.forEach {
                prizes!!.add(
                    ContestPrize(
                        place = it.place,
                        sumTotal = (it.money + it.freebet).toString(),
                        sumQiwi = it.money.toString(),
                        sumFreebet = it.freebet.toString()
                    )
                )
            }
        }

        return ContestDetails(
            rules = intro,
            prizes = prizes
        )
    }

    /**
     * Iterates the values of the contests map. Each date learns whether it is the last by
     * comparing its index with the size of the date list.
     */
    private fun responseToContests(dataResponse: Contest4RatingResponse?): List<Contest4Rating>? {
        val contest4RatingList = mutableListOf<Contest4Rating>()

        dataResponse?.data?.contests?.let {
            it.forEach {
                val contest = it.value
                val contestData = Contest4Rating(
                    id = contest.id,
                    name = contest.title,
                    price = contest.price,
                    logo = contest.logo,
                    dates = contest.date?.mapIndexed { index, itemData ->
                        toContestDateItem(
                            itemData,
                            contest.id,
                            isLast = index == contest.date.size - 1
                        )
                    },
                    order = ContestType.getOrder(contest.id)
                )
                // Select the first date when none is selected
                if (contestData.dates?.none { it.selected } == true) {
                    // Sets the flag on the item already inside contestData rather than building a
                    // new item.
                    contestData.dates.firstOrNull()?.selected = true
                }
                contest4RatingList.add(contestData)
            }
        }

        // Prices that do not parse sort as 0 and so come first. sortBy is stable, so equal prices
        // keep their map order.
        if (contest4RatingList.size > 1) contest4RatingList.sortBy { it.price.toLongOrDefault(0L) }

        // An empty result, including a missing contests map, is reported as null rather than an
        // empty list.
        return if (contest4RatingList.isEmpty()) null else contest4RatingList
    }
}
