/*
 * Wraps PredictionApi calls for the betting line (sports, championships, events, coefficients),
 * coupon creation, prediction feeds, prediction details and complaints, and turns each raw
 * response into app models. Every public method hands a request lambda and a parser to execute
 * from AbstractManager and returns an Observable of the parsed value. The parsers read
 * sportHelper, flagHelper and preferencesHelper, so these must be assigned before any response is
 * parsed. Coupons pass through toPrediction and buildBets, which work out the result, profit,
 * subscription state and per-bet event details.
 */
package com.pelratec.experts.forecast.manager

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.ACoupon
import com.pelratec.experts.forecast.data.api.model.AEvent
import com.pelratec.experts.forecast.data.api.model.AddPredictionResponse
import com.pelratec.experts.forecast.data.api.model.BetsInLineResponse
import com.pelratec.experts.forecast.data.api.model.ChampsInLineResponse
import com.pelratec.experts.forecast.data.api.model.CouponFeedResponse
import com.pelratec.experts.forecast.data.api.model.CouponResponse
import com.pelratec.experts.forecast.data.api.model.EventsInLineResponse
import com.pelratec.experts.forecast.data.api.model.SportsInLineResponse
import com.pelratec.experts.forecast.model.AddPredictionResult
import com.pelratec.experts.forecast.model.Bet
import com.pelratec.experts.forecast.model.BetShort
import com.pelratec.experts.forecast.model.CoefUpdates
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.GameDetails
import com.pelratec.experts.forecast.model.LineChamp
import com.pelratec.experts.forecast.model.LineCoef
import com.pelratec.experts.forecast.model.LineEvent
import com.pelratec.experts.forecast.model.LineSport
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.PredictionResult
import com.pelratec.experts.forecast.model.UserShort
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.core.Observable

class PredictionManager(private val api: PredictionApi) : AbstractManager() {

    /**
     * These three are set from outside after construction. Reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sportHelper: SportHelper
    lateinit var flagHelper: CountryFlagHelper
    lateinit var preferencesHelper: PreferencesHelper

    // Profit of a finished prediction; null while it is still in progress
    private fun PredictionResult.getScore(p: ACoupon): Long? = when (this) {
        // Stake times coefficient, truncated toward zero: amount 100 with coef "1.85" gives 185. A
        // missing or non-numeric coef counts as 0, so the score is 0.
        PredictionResult.WIN -> ((p.amount ?: 0L).toFloat() * (p.coef?.toFloatOrNull() ?: 0F)).toLong()
        // The stake is negated, so amount 100 gives -100. A missing amount gives 0.
        PredictionResult.LOSE -> (p.amount ?: 0L) * (-1)
        PredictionResult.DRAW -> (p.amount ?: 0L)
        PredictionResult.IN_PROGRESS -> null
    }

    /**
     * A String message becomes the result text and gives no coefficient updates. Any other
     * non-null message leaves the text null and is parsed into coefficient updates instead.
     */
    private fun getAddPredictionResponse(response: AddPredictionResponse) = AddPredictionResult(response.status, response.message as? String, response.data, response.message.getCoefUpdates())

    // A non-string message carries the coefficient changes
    @Suppress("UNCHECKED_CAST")
    private fun Any?.getCoefUpdates(): Map<Long, CoefUpdates>? =
        if (this != null && this !is String) toCoefUpdates(this as LinkedTreeMap<String, LinkedTreeMap<String, String>>).toMap() else null

    /**
     * Keys are numeric id strings turned into Long, and a non-numeric key throws
     * NumberFormatException. Each inner map needs both "before" and "after", or getValue throws.
     * The values are read as Double at runtime: {"17": {"before": 1.9, "after": 2.1}} becomes 17
     * -> CoefUpdates(1.9f, 2.1f).
     */
    fun toCoefUpdates(map: LinkedTreeMap<String, LinkedTreeMap<String, String>>): Map<Long, CoefUpdates> {
        // LinkedHashMap keeps the server's key order.
        val linkedHashMap = LinkedHashMap<Long, CoefUpdates>()
        map.entries.forEach {
            val key = it.key.toLong()
            linkedHashMap[key] = with(it.value) {
                CoefUpdates((getValue("before") as Double).toFloat(), (getValue("after") as Double).toFloat())
            }
        }
        return linkedHashMap
    }

    //                                      PARSE RESPONSE DATA
//    ---------------------------------------------------------------------------------------------

    private fun parseSportsInLineResponse(response: SportsInLineResponse): List<LineSport> = mutableListOf<LineSport>().apply {
        // Sports are sorted by id in ascending order, and each icon is looked up by sport id. Null
        // data or a null sports list gives an empty list.
        response.data?.sports?.sortedBy { it.id }?.forEach { add(with(it) { LineSport(id, name, alias, sportHelper.getIconResource(id)) }) }
    }

    private fun parseChampsInLineResponse(response: ChampsInLineResponse): List<LineChamp> = mutableListOf<LineChamp>().apply {
        // Championships keep server order, and each flag identifier comes from the country id.
        response.data?.champs?.forEach { add(with(it) { LineChamp(id, title, id_country, flagHelper.getFlagIdentifierForId(id_country)) }) }
    }

    private fun parseEventsInLineResponse(response: EventsInLineResponse): List<LineEvent> = mutableListOf<LineEvent>().apply {
        // The last flag is true only when ended is exactly 0. Any other value marks the event as
        // ended.
        response.data?.events?.forEach { add(with(it) { LineEvent(id, cid, ht_title, at_title, ht_logo, at_logo, date, time, icon, ended == 0) }) }
    }

    private fun parseBetsInLineResponse(response: BetsInLineResponse): List<LineCoef> = mutableListOf<LineCoef>().apply {
        response.data?.cf?.forEach { add(with(it) { LineCoef(title, group, extra, part, yes, btid, cf, cf_move) }) }
    }

    /**
     * Unlike the line parsers, null data gives null here, not an empty list.
     */
    private fun parsePredictionListResponse(response: CouponFeedResponse): List<Prediction>? = response.data?.map { toPrediction(it) }

    /**
     * Same as parsePredictionListResponse, but each prediction is marked as belonging to one
     * author's list.
     */
    private fun parseUserPredictionListResponse(response: CouponFeedResponse): List<Prediction>? = response.data?.map { toPrediction(it, true) }

    private fun parsePredictionDetails(response: CouponResponse): Prediction? = response.data?.let { toPrediction(it) }

    //                                    PREDICTION PARSING HELPER
//    ---------------------------------------------------------------------------------------------

    /**
     * [fromOneAuthor] is set for predictions loaded for a single author's list.
     */
    private fun toPrediction(it: ACoupon, fromOneAuthor: Boolean = false) = with(it) {
        val res = PredictionResult.fromIntValue(result)
        // The author counts as kapper only when price is above 0, so a null price gives false. A
        // null profi also becomes false.
        val user = UserShort(id = author.user_id, avatar = author.avatar, username = author.username, profi = author.profi ?: false,
            kapper = (author.price ?: 0L) > 0L, kapperPrice = author.price, win = author.win, lose = author.lose, draw = author.draw)
        // The finished flag needs both !active and result < 2. An inactive coupon with result 1
        // gives true, and result 2 gives false. endBank comes from getScore and is null while the
        // result is IN_PROGRESS.
        Prediction(id, user, creation_date, paid, live, comment, !active && result < 2, amount, buildBets(it, res), isSubscribedTo(author.username), res, coef,
            isUserPrediction = fromOneAuthor, endBank = res.getScore(it))
    }

    private fun buildBets(cp: ACoupon, res: PredictionResult): List<Bet> {
        // The coefficient falls back from bet_cf to the event's cf, then to the coupon's cf, then
        // to the coupon's coef. The amount falls back to win_amount. Every bet gets the
        // coupon-level pcnt_amount and the coupon's overall result.
        return cp.bets.map { bean ->
            Bet(bean.bet_id, bean.bet_type, cp.pcnt_amount, bean.bet_cf ?: bean.cf ?: cp.cf ?: cp.coef, cp.amount ?: cp.win_amount,
                event = with(bean.event) {
                    // A missing event_id becomes 0. The live flag passed to resolveEventStatus is
                    // true when live or live_result is present and result is null or empty. An
                    // empty minute becomes 0, and a non-numeric minute makes toInt throw.
                    Event(event_id ?: 0L, sid = sid,
                        eventStatus = resolveEventStatus(date_int.parseEventDate(), result, (live ?: live_result) != null && result.isNullOrEmpty()),
                        sportName = sportHelper.getSportName(sid), sportLogoId = sportHelper.getIconResource(sid),
                        date = date, dateTimeMs = date_int.parseEventDate(), championship = championship, sideName1 = ht_taem, sideName2 = at_taem,
                        sideLogo1 = ht_logo, sideLogo2 = at_logo,
                        details = GameDetails(getEventResult(), minute = if (minute.isNullOrEmpty()) 0 else minute.toInt(), time = time,
                            resultPart = formatScores(live_result)))
                },
                expressResult = res
            )
        }
    }


    /**
     * These four calls follow the line one level at a time: sport, then championship, then event,
     * then coefficients. Each call takes the ids chosen at the levels above it.
     */
    fun getSportsInLine(): Observable<List<LineSport>> = execute({ api.getSportsInLine() }, ::parseSportsInLineResponse)

    fun getChampsInLine(sportId: Int): Observable<List<LineChamp>> = execute({ api.getChampsInLine(sportId) }, ::parseChampsInLineResponse)

    fun getEventsInLine(sportId: Int, champId: Long): Observable<List<LineEvent>> = execute({ api.getEventsInLine(sportId, champId) }, ::parseEventsInLineResponse)

    fun getBetsInLine(sportId: Int, champId: Long, eventId: Long): Observable<List<LineCoef>> = execute({ api.getBetsInLine(sportId, champId, eventId) }, ::parseBetsInLineResponse)

    fun createCoupon(hash: String, bets: ArrayList<BetShort>, comment: String?, betPercent: Int, paid: Boolean): Observable<AddPredictionResult> = execute({
        // The selected bets are sent as one Gson JSON string, together with this device's Android
        // id.
        api.createCoupon(getAndroidId(), hash, betsToJson(bets), comment, betPercent, paid) }, ::getAddPredictionResponse)


    //                                               GET PREDICTIONS
    //    ---------------------------------------------------------------------------------------------


    fun getPredictionsForTopEvent(eventId: Long, cuId: Long?, hash: String?, hasComment: Int?): Observable<List<Prediction>> = execute({
        api.getPredictionsForEvent(getAndroidId(), eventId, hash, cuId, hasComment) }, ::parsePredictionListResponse)


    /** A [userId] below 1 is sent as null. */
    fun getUserPredictions(userHash: String?, userId: Long?, cuId: Long?): Observable<List<Prediction>> = execute({
        // A non-positive id such as 0 or -5 is sent as null, and a null id stays null. Any other
        // id is sent as is.
        api.getPredictionsForUser(getAndroidId(), if (userId != null && userId < 1L) null else userId, userHash, cuId) },
        ::parseUserPredictionListResponse)


    fun getPaidPredictions(userHash: String?, cuId: Long?): Observable<List<Prediction>> = execute({
        api.getPaidPredictions(getAndroidId(), 1, userHash, cuId) }, ::parsePredictionListResponse)


    fun getPredictionsOfFriends(userHash: String?, cuId: Long?): Observable<List<Prediction>> = execute({
        api.getPredictionsOfFriends(getAndroidId(), userHash, cuId) }, ::parsePredictionListResponse)


    fun getPredictionDetails(id: Long, hash: String?): Observable<Prediction> = execute({
        api.getPredictionDetails(getAndroidId(), id, hash) }, ::parsePredictionDetails)


    fun addComplaint(text: String, hash: String, cid: Long): Observable<Boolean> = execute({
        // Only the response status is kept. processStatusResponse turns it into the Boolean.
        api.addComplaint(getAndroidId(), text, hash, cid) }, ::processStatusResponse)


    private fun AEvent.getEventResult(): String? {
        // When a live result is present, its formatted main score is used. Otherwise the plain
        // result string is returned unchanged.
        val liveResult = live_result ?: return result
        return formatScore(liveResult.main)
    }

    ////////////////////////////////////// PARSING  ////////////////////////////////////////////////////////////////

    // Seconds to milliseconds; 0 when missing or unparsable
    private fun String?.parseEventDate(): Long {
        // "1500" becomes 1500000. A non-numeric string makes toLong throw; the error is logged and
        // 0 is returned, the same as for null.
        var date = 0L
        if (this != null) {
            try {
                date = this.toLong()
                date *= 1000
            } catch (e: Exception) {
                Logger.d("Parsing error", e.message)
            }
        }
        return date
    }

    /**
     * True only if the stored subscriptions hold at least one entry with active == true and an
     * exact username match. A null list, or an active value of null, gives false.
     */
    private fun isSubscribedTo(kapperName: String): Boolean = !preferencesHelper.getUserSubscriptions()?.filter {
        it.active == true && it.username == kapperName
    }.orEmpty().isNullOrEmpty()

    /**
     * A new Gson instance is built on each call, and it serializes the list as a JSON array.
     */
    private fun betsToJson(bets: ArrayList<BetShort>): String = Gson().toJson(bets)
}
