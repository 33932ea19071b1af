/*
 * Turns responses from PredictionApi into the app's models for top events, event details,
 * center-bet championships and events, and top bets. Each public getter passes an API call, keyed
 * by the device's Android id, and a response processor to the inherited execute, and returns the
 * Observable it produces. The processors fan out to private mappers for last games, win chances,
 * bet statistics, overall stats, sports and championships. flagHelper and sportHelper are lateinit
 * and must be assigned before any response is processed, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.formatDayMonth
import com.pelratec.experts.forecast.commons.extensions.formatHourMinute
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.extensions.parseMskDateTime
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.commons.utils.SideType
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.ABetStatistic
import com.pelratec.experts.forecast.data.api.model.ABetTypeStat
import com.pelratec.experts.forecast.data.api.model.ACBEvent
import com.pelratec.experts.forecast.data.api.model.AEventDetails
import com.pelratec.experts.forecast.data.api.model.ALineChamp
import com.pelratec.experts.forecast.data.api.model.ALineSport
import com.pelratec.experts.forecast.data.api.model.ATeamInfo
import com.pelratec.experts.forecast.data.api.model.BetsInTopResponse
import com.pelratec.experts.forecast.data.api.model.CBRequestType
import com.pelratec.experts.forecast.data.api.model.CenterBetChampResponse
import com.pelratec.experts.forecast.data.api.model.CenterBetEventResponse
import com.pelratec.experts.forecast.data.api.model.EventsDetailsResponse
import com.pelratec.experts.forecast.data.api.model.EventsInTopResponse
import com.pelratec.experts.forecast.model.BetStatistic
import com.pelratec.experts.forecast.model.CenterBetData
import com.pelratec.experts.forecast.model.Chance
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.EventItem
import com.pelratec.experts.forecast.model.GameDetails
import com.pelratec.experts.forecast.model.GameResultForSide
import com.pelratec.experts.forecast.model.LastGameDetails
import com.pelratec.experts.forecast.model.LineChamp
import com.pelratec.experts.forecast.model.LineEvent
import com.pelratec.experts.forecast.model.LineSport
import com.pelratec.experts.forecast.model.OurPrediction
import com.pelratec.experts.forecast.model.OverallStat
import com.pelratec.experts.forecast.model.SportItem
import com.pelratec.experts.forecast.model.TopBet

import io.reactivex.rxjava3.core.Observable

import kotlin.math.ceil
import kotlin.text.Regex

class EventManager(private val api: PredictionApi) : AbstractManager() {

    /**
     * Only toLineChamps reads this, to attach a flag identifier to each championship's country id
     * in center-bet champ responses.
     */
    lateinit var flagHelper: CountryFlagHelper

    /**
     * Supplies sport icons and names for event details, top events, top bets and sport items, so
     * it must be set before any of those responses arrive.
     */
    lateinit var sportHelper: SportHelper

    /**
     * Maps each past-game entry in order. Each entry's result must be two integers joined by a
     * colon, or split and toInt throw. For example, "3:1" gives home 3 and away 1. A null teamName
     * makes every result read from the home side.
     */
    private fun toLastGameDetails(info: List<ATeamInfo>, teamName: String?): List<LastGameDetails> {
        val data: MutableList<LastGameDetails> = ArrayList(info.size)

        for (item in info) {

            val dateTime = parseMskDateTime(item.date)
            val date = dateTime.formatDayMonth().lowercase()
            val hour = dateTime.formatHourMinute()
            val home = item.ht_title
            val away = item.at_title
            val homeLogo = item.htTeamApi?.logo
            val awayLogo = item.atTeamApi?.logo

            val score = item.result.split(":")
            val homeScore = score[0].toInt()
            val awayScore = score[1].toInt()

            var resultForSide: GameResultForSide;

            // Without a team name the result is seen from the home side
            if (teamName == null) {
                resultForSide = homeResult(item)
            } else {
                resultForSide = sideResult(item, teamName)
            }

            val element = LastGameDetails(
                date,
                hour,
                home,
                away,
                homeLogo,
                awayLogo,
                homeScore,
                awayScore,
                resultForSide
            )

            data.add(element)
        }

        return data
    }

    /**
     * ht_win of 1 is a home win and -1 a home loss. Any other value, including 0, counts as a
     * draw.
     */
    private fun homeResult(t: ATeamInfo) = when (t.ht_win) {
        -1 -> GameResultForSide.LOSE
        1 -> GameResultForSide.WIN
        else -> GameResultForSide.DRAW
    }

    /**
     * cond1 tells whether the given team played at home, compared case-insensitively. For example,
     * if the team played away and ht_win is -1, the home side lost, so the result is WIN. An
     * ht_win other than 1 or -1 is a DRAW for either side.
     */
    private fun sideResult(t: ATeamInfo, teamTitle: String): GameResultForSide {
        val home = t.ht_title
        val cond1 = home.equals(teamTitle, ignoreCase = true)
        val cond2 = t.ht_win == 1
        val cond3 = t.ht_win == -1
        return if ((cond1 && cond2) || (!cond1 && cond3)) GameResultForSide.WIN
        else if ((cond1 && cond3) || (!cond1 && cond2)) GameResultForSide.LOSE
        else GameResultForSide.DRAW
    }

    /**
     * A null value counts as 0, and fractions round up, so 62.1 becomes 63.
     */
    private fun ceilInt(f: Float?) = ceil(f ?: 0f).toInt()

    /**
     * The rounded-up whole number, turned into a string and passed through formatPercentage.
     */
    private fun ceilString(f: Float?) = ceilInt(f).toString().formatPercentage()

    /**
     * Keeps hours and minutes, so "19:30:00" becomes "19:30". The input needs at least one colon,
     * or it[1] throws.
     */
    private fun trimTime(time: String) = time.split(":").let { "${it[0]}:${it[1]}" }

    // The first entry is the reference for the share of the others
    private fun shareOfBets(item: ABetStatistic, isFirst: Boolean, sumBets: Int): Float {
        // Others are measured against the first entry's bets. With 200 bets first and 50 on
        // another, the share is 0.25. A first entry with 0 bets gives Infinity or NaN from float
        // division.
        return if (isFirst) {
            1f
        } else {
            (item.bets / sumBets.toFloat())
        }
    }

    /**
     * Converts a decimal coefficient to a percentage, rounded up. 2.5 gives 40, and 1.8 gives
     * 55.56, which rounds up to 56. A coefficient of 0 gives Infinity, which toInt clamps to
     * Int.MAX_VALUE.
     */
    private fun impliedPercent(coef: Float): Int {
        return ceil((1 / coef) * 100).toInt()
    }

    /**
     * Returns null when no chances are sent. Otherwise it needs both team names non-null, because
     * of the !! operators. A team missing from the map gets 0. For example, {A: 45.2, B: 30.1, X:
     * 24.7} gives A 46, B 31, X 25, with X taken as the draw.
     */
    private fun getChances(event: AEventDetails): Map<String, Chance>? {

        val data = event.chances ?: return null

        val map = mutableMapOf<String, Chance>()

        map[event.ht_team!!] = Chance(ceilString(data[event.ht_team]), ceilInt(data[event.ht_team]))
        map[event.at_team!!] = Chance(ceilString(data[event.at_team]), ceilInt(data[event.at_team]))
        // A key that is neither team is the draw; it only counts with three outcomes
        data.keys.find { it != event.ht_team && it != event.at_team }?.let { draw ->
            map[draw] = Chance(
                if (data.size < 3) "" else ceilString(data[draw]),
                if (data.size < 3) 0 else ceilInt(data[draw])
            )
        }

        // toMap keeps insertion order, so iterating the result runs from the highest chance down.
        return map.toList()
            .sortedByDescending { (_, value) -> value.chance }.toMap()
    }

    /**
     * A null or empty list gives an empty result. Each entry also gets its implied percentage from
     * the coefficient and its share relative to the first entry.
     */
    private fun toBetStatistics(items: List<ABetStatistic>?): List<BetStatistic> {

        if (items.isNullOrEmpty()) {
            return emptyList()
        }

        val elements = mutableListOf<BetStatistic>()
        // Despite the name, this is only the first entry's bet count, which serves as the base for
        // shareOfBets.
        val sumBets = items.first().bets

        items.forEach { item ->

            val element = BetStatistic(
                item.id,
                item.coef,
                item.bet_type,
                item.bets,
                impliedPercent(item.coef.toFloat()),
                shareOfBets(item, item == items.first(), sumBets = sumBets)
            )

            elements.add(element)
        }

        return elements
    }

    /**
     * A null stat gives zeros, an empty first percentage string and "0" for the rest. avgProc is
     * given twice: truncated to a whole number and scaled by 100. For example, 0.5 gives "0" and
     * "50".
     */
    private fun overallStat(stat: ABetTypeStat?): OverallStat {
        return OverallStat(
            stat?.win ?: 0,
            stat?.lose ?: 0,
            stat?.draw ?: 0,
            stat?.maxCoef ?: 0f,
            stat?.sumWins ?: 0,
            stat?.sumLose ?: 0,
            stat?.sumBets ?: 0,
            stat?.avgProc?.toInt()?.toString() ?: "",
            stat?.avgProc?.times(100)?.toInt()?.toString() ?: "0",
            stat?.sumBetsBegin?.toString() ?: "0",
            stat?.countBets ?: 0
        )
    }

    /**
     * A null list gives an empty result. Each championship keeps its id, title and country id, and
     * adds the flag identifier flagHelper resolves for that country.
     */
    private fun toLineChamps(data: List<ALineChamp>?): List<LineChamp> {

        val list = mutableListOf<LineChamp>()

        data?.forEach {

            val champ = LineChamp(
                it.id,
                it.title,
                it.id_country,
                flagHelper.getFlagIdentifierForId(it.id_country)
            )

            list.add(champ)
        }

        return list
    }

    /**
     * Each top-event entry is converted by ApplicationUtils.toEvent with the sport helper. The
     * result is cast to a MutableList.
     */
    private fun responseToEvents(dataResponse: EventsInTopResponse?): List<Event> {

        return dataResponse?.data?.map {
            ApplicationUtils.toEvent(it, sportHelper)
        } as MutableList<Event>
    }

    /**
     * Returns null when the response has no data. Otherwise it builds a full Event from the
     * status, live details, bet statistics, sport info, last games, chances and overall stat.
     */
    private fun parseEventDetailsResponse(response: EventsDetailsResponse): Event? {

        response.data?.let { d ->

            val status =
                resolveEventStatus(
                    date = d.date?.times(1000L) ?: 0L,
                    result = d.result,
                    live = d.live
                )

            val details = GameDetails(
                formatScore(d.live_result?.main),
                null,
                d.minute?.let { m ->
                    if (m.isEmpty()) {
                        0
                    } else {
                        m.toInt()
                    }
                } ?: 0,
                d.time,
                formatScores(d.live_result)
            )

            val betStatistics = toBetStatistics(d.statistic)

            val sportIcon = sportHelper.getIconResource(d.sid)
            val sportName = sportHelper.getSportName(d.sid)

            val pred = OurPrediction(body = d.seoText)

            // Home and away histories are judged from each team's own side, while mutual games use
            // the home-side view through the null team name.
            val lastGamesHome = toLastGameDetails(d.ht_stat_last, d.ht_team)
            val lastGamesAway = toLastGameDetails(d.at_stat_last, d.at_team)
            val mutualLastGames = toLastGameDetails(d.hh_stat_last, null)
            val chances = getChances(d)
            val overallStat = overallStat(d.betTypeStat)

            return Event(
                id = d.id ?: 0L,
                dateTimeMs = (d.date ?: 0L).times(1000L),
                sid = d.sid,
                championship = d.championship,
                sideLogo1 = d.ht_logo,
                sideName1 = d.ht_team,
                sideLogo2 = d.at_logo,
                sideName2 = d.at_team,
                eventStatus = status,
                details = details,
                statistic = betStatistics,
                sportLogoId = sportIcon,
                sportName = sportName,
                ourPrediction = pred,
                lastGamesSide1 = lastGamesHome,
                lastGamesSide2 = lastGamesAway,
                lastGamesMutual = mutualLastGames,
                overallStat = overallStat,
                chances = chances
            )
        }

        return null
    }

    /**
     * Wraps each top bet around a lightweight Event that carries only listing fields. The sport
     * icon and name come from the sport id, and a null bet type becomes an empty string. The field
     * names ht_taem and at_taem are those of the response model.
     */
    private fun parseTopBets(dataResponse: BetsInTopResponse?): List<TopBet> {

        return dataResponse?.data?.map {

            val e = Event(
                id = it.event_id,
                time = it.time,
                date = it.date,
                sideLogo1 = it.ht_logo,
                sideName1 = it.ht_taem,
                sideLogo2 = it.at_logo,
                sideName2 = it.at_taem,
                bets = it.bets,
                sid = it.sid,
                championship = it.championship,
                sportLogoId = sportHelper.getIconResource(it.sid),
                sportName = sportHelper.getSportName(it.sid),
                live = it.live
            )

            TopBet(
                event = e,
                chances = it.chances,
                coef = it.coef,
                betType = it.bet_type ?: ""
            )
        } as MutableList<TopBet>
    }

    /**
     * Spaces in sport names become line breaks, so "Ice hockey" becomes "Ice\nhockey". Every item
     * starts unselected, and a null list gives an empty result.
     */
    private fun toSportItems(data: List<ALineSport>?): List<SportItem> {

        val list = mutableListOf<SportItem>()

        data?.forEach { lineSport ->
            val sport = LineSport(
                lineSport.id,
                lineSport.name.replace(' ', '\n'),
                lineSport.alias,
                sportHelper.getIconResource(lineSport.id)
            )

            val item = SportItem(sport, selected = false)
            list.add(item)
        }

        return list
    }

    /**
     * A live score text takes priority and then always yields an Int, 0 when no match is found.
     * Without live data, the final score is read for the away side by ApplicationUtils.
     */
    private fun awayScore(u: ACBEvent?): Int? {

        val score = u?.live?.score

        if (score != null) {
            return parseAwayScore(score)
        }

        return ApplicationUtils.getScoreForSide(u?.finalScore, SideType.AT)
    }

    /**
     * Finds the first "at": followed by digits in the raw score text. For example, {"ht":2,"at":1}
     * matches "at":1 and gives 1. No match, or a null input, gives 0.
     */
    private fun parseAwayScore(score: String?): Int {

        val pattern = "\"at\":\\d+"
        val data = score?.let {
            Regex(pattern).find(score)?.value
        }

        if (data != null) {
            // Everything after the colon is the digits matched by \d+. toIntOrNull falls back to 0
            // when they exceed Int range.
            val ind = data.indexOf(':')
            return data.substring(ind + 1, data.length).toIntOrNull() ?: 0
        }

        return 0
    }

    /**
     * Mirrors awayScore for the home side: it prefers the live score text, then the final score
     * for SideType.HT.
     */
    private fun homeScore(u: ACBEvent?): Int? {

        val score = u?.live?.score

        if (score != null) {
            return parseHomeScore(score)
        }

        return ApplicationUtils.getScoreForSide(u?.finalScore, SideType.HT)
    }

    /**
     * Same parsing as parseAwayScore with the "ht" key. For example, {"ht":2,"at":1} gives 2.
     */
    private fun parseHomeScore(score: String?): Int {

        val pattern = "\"ht\":\\d+"
        val data = score?.let {
            Regex(pattern).find(score)?.value
        }

        if (data != null) {
            val ind = data.indexOf(':')
            return data.substring(ind + 1, data.length).toIntOrNull() ?: 0
        }

        return 0
    }

    /**
     * A null data block gives empty sport and champ lists and null lives.
     */
    private fun responseToCbChamps(response: CenterBetChampResponse): CenterBetData {

        val r = response.data

        val data = CenterBetData(
            sports = toSportItems(r?.sports),
            champs = toLineChamps(r?.champs),
            lives = r?.live
        )

        return data
    }

    /**
     * Returns null when data is absent. Each entry must have both team names, a time and a bet
     * count, because of the !! operators. cid is fixed at 0, an entry counts as live when its live
     * object is present, and the scores come from homeScore and awayScore.
     */
    private fun responseToCbEvents(response: CenterBetEventResponse): List<EventItem>? {

        val data = response.data ?: return null

        val list = mutableListOf<EventItem>()

        data.forEach {

            val e = LineEvent(
                it.event_id,
                cid = 0L,
                it.ht_team!!,
                it.at_team!!,
                it.ht_logo,
                it.at_logo,
                it.date,
                trimTime(it.time!!),
                icon = null,
                it.live != null,
                this.homeScore(it),
                this.awayScore(it),
                it.live?.minute,
                bets = it.bets!!
            )

            val elem = EventItem(e)
            list.add(elem)
        }

        return list
    }

    fun getEventsInTop(): Observable<List<Event>> =
        execute(
            apiCall = {
                api.getTopEvents(
                    udi = getAndroidId(),
                )
            },
            responseProcessor = {
                responseToEvents(it)
            }
        )

    /**
     * The processor yields null when the details response carries no data.
     */
    fun getEventDetails(event_id: Long): Observable<Event?> =
        execute(
            apiCall = {
                api.getEventDetailsNew(
                    UDI = getAndroidId(),
                    eid = event_id
                )
            },
            responseProcessor = {
                parseEventDetailsResponse(it)
            }
        )

    fun getCenterBetEvents(cid: Long, day: Int, live: Boolean): Observable<List<EventItem>?> =
        execute(
            apiCall = {
                api.getCenterBetEvents(
                    UDI = getAndroidId(),
                    cid = cid,
                    day = day,
                    live = live
                )
            },
            responseProcessor = {
                responseToCbEvents(it)
            }
        )

    /**
     * calcLives is sent to the API as 1 for true and 0 for false.
     */
    fun getCenterBetChamps(
        sid: Int,
        day: Int,
        type: CBRequestType,
        calcLives: Boolean
    ): Observable<CenterBetData> =
        execute(
            apiCall = {
                api.getCenterBetChamps(
                    UDI = getAndroidId(),
                    sport = sid,
                    type = type,
                    day = day,
                    calcLives = if (calcLives) {
                        1
                    } else {
                        0
                    }
                )
            },
            responseProcessor = {
                responseToCbChamps(it)
            }
        )

    /**
     * Each bet in the response becomes a TopBet through parseTopBets.
     */
    fun getTopBets(): Observable<List<TopBet>> =
        execute(
            apiCall = {
                api.getTopBets(
                    UDI = getAndroidId(),
                )
            },
            responseProcessor = {
                parseTopBets(it)
            }
        )
}
