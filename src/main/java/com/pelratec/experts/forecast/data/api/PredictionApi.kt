package com.pelratec.experts.forecast.data.api

import com.pelratec.experts.forecast.data.api.model.ASearchResponse
import com.pelratec.experts.forecast.data.api.model.AStoriesResponse
import com.pelratec.experts.forecast.data.api.model.AccountDetailsResponse
import com.pelratec.experts.forecast.data.api.model.AccountResponse
import com.pelratec.experts.forecast.data.api.model.AddPredictionResponse
import com.pelratec.experts.forecast.data.api.model.ArticleResponse
import com.pelratec.experts.forecast.data.api.model.BetsInLineResponse
import com.pelratec.experts.forecast.data.api.model.BetsInTopResponse
import com.pelratec.experts.forecast.data.api.model.CBRequestType
import com.pelratec.experts.forecast.data.api.model.CartContentResponse
import com.pelratec.experts.forecast.data.api.model.CenterBetChampResponse
import com.pelratec.experts.forecast.data.api.model.CenterBetEventResponse
import com.pelratec.experts.forecast.data.api.model.ChampsInLineResponse
import com.pelratec.experts.forecast.data.api.model.Contest4RatingResponse
import com.pelratec.experts.forecast.data.api.model.ContestDetailsResponse
import com.pelratec.experts.forecast.data.api.model.CouponFeedResponse
import com.pelratec.experts.forecast.data.api.model.CouponResponse
import com.pelratec.experts.forecast.data.api.model.EventsDetailsResponse
import com.pelratec.experts.forecast.data.api.model.EventsInLineResponse
import com.pelratec.experts.forecast.data.api.model.EventsInTopResponse
import com.pelratec.experts.forecast.data.api.model.KapperEligibilityResponse
import com.pelratec.experts.forecast.data.api.model.PaymentResponse
import com.pelratec.experts.forecast.data.api.model.PaymentStatusResponse
import com.pelratec.experts.forecast.data.api.model.SiteInfoResponse
import com.pelratec.experts.forecast.data.api.model.SportsInLineResponse
import com.pelratec.experts.forecast.data.api.model.StatusResponse
import com.pelratec.experts.forecast.data.api.model.UserBonusResponse
import com.pelratec.experts.forecast.data.api.model.UserFriendsResponse
import com.pelratec.experts.forecast.data.api.model.UserListResponse
import com.pelratec.experts.forecast.data.api.model.UserRatesResponse
import com.pelratec.experts.forecast.data.api.model.UserResponse
import com.pelratec.experts.forecast.data.api.model.UserSalesResponse
import com.pelratec.experts.forecast.data.api.model.UserSubscriptionsResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit service interface
 */
interface PredictionApi {

    /**
     * Retrieve articles with pagination
     */
    @FormUrlEncoded
    @POST("/api/articles?key=YOUR_API_KEY")
    fun getArticles(
        @Field("UDI") udi: String,
        @Field("page") page: Int
    ): Call<ArticleResponse>

    /**
     * Retrieve events in top
     */
    @GET("/api/top-events?key=YOUR_API_KEY")
    fun getTopEvents(@Query("UDI") udi: String): Call<EventsInTopResponse>

    /**
     * Get a list of top users
     */
    @FormUrlEncoded
    @POST("/api/top-users?key=YOUR_API_KEY")
    fun getUserList(
        @Field("UDI") udi: String
    ): Call<UserListResponse>

    /**
     * Get a paged list of experts
     */
    @FormUrlEncoded
    @POST("/api/user-experts-new?key=YOUR_API_KEY")
    fun getUserList(
        @Field("UDI") udi: String,
        @Field("time") time: Int?,
        @Field("page") page: Int,
        @Field("hash") hash: String?,
        @Field("cmpid") cmpid: String?
    ): Call<UserListResponse>

    /**
     * Get top bets
     */
    @GET("/api/top-bets?key=YOUR_API_KEY")
    fun getTopBets(
        @Query("UDI") UDI: String
    ): Call<BetsInTopResponse>

    /**
     * Get sports in line
     */
    @GET("/api/get-line?key=YOUR_API_KEY")
    fun getSportsInLine(): Call<SportsInLineResponse>

    /**
     * Get championships in line for a sport
     */
    @GET("/api/get-line?key=YOUR_API_KEY")
    fun getChampsInLine(@Query("sid") sportId: Int): Call<ChampsInLineResponse>

    /**
     * Get events in line for a championship
     */
    @GET("/api/get-line?key=YOUR_API_KEY")
    fun getEventsInLine(
        @Query("sid") sportId: Int,
        @Query("cid") champId: Long
    ): Call<EventsInLineResponse>

    /**
     * Get bets in line for an event
     */
    @GET("/api/get-line?key=YOUR_API_KEY")
    fun getBetsInLine(
        @Query("sid") sportId: Int,
        @Query("cid") champId: Long,
        @Query("eid") eventId: Long
    ): Call<BetsInLineResponse>

    /**
     * Get info for an event
     */
    @GET("/api/event?key=YOUR_API_KEY")
    fun getEventDetails(
        @Query("UDI") UDI: String,
        @Query("eid") eid: Long
    ): Call<EventsDetailsResponse>

    /**
     * Get info for an event
     */
    @GET("/api/event-new?key=YOUR_API_KEY")
    fun getEventDetailsNew(
        @Query("UDI") UDI: String,
        @Query("eid") eid: Long
    ): Call<EventsDetailsResponse>

    /**
     * Get info for a user
     */
    @FormUrlEncoded
    @POST("/api/user-profile-new?key=YOUR_API_KEY")
    fun getUserProfile(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String?,
        @Field("userId") userId: Long?
    ): Call<UserResponse>

    /**
     * Get predictions of a user
     */
    @FormUrlEncoded
    @POST("/api/coupon-list?key=YOUR_API_KEY")
    fun getPredictionsForUser(
        @Field("UDI") UDI: String,
        @Field("userId") userId: Long?,
        @Field("hash") hash: String?,
        @Field("cuid") cuid: Long?
    ): Call<CouponFeedResponse>

    /**
     * Get friends for a user
     */
    @FormUrlEncoded
    @POST("/api/user-friends-retrieve?key=YOUR_API_KEY")
    fun getUserFriends(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<UserFriendsResponse>

    /**
     * Edit subscription on the user
     */
    @FormUrlEncoded
    @POST("/api/user-subscribe-edit?key=YOUR_API_KEY")
    fun editUserSubscription(
        @Field("UDI") UDI: String,
        @Field("hash") userHash: String?,
        @Field("userId") userId: Long,
        @Field("source") source: String,
        @Field("on") on: Boolean
    ): Call<StatusResponse>

    /**
     * Get user friends and subscriptions
     */
    @FormUrlEncoded
    @POST("/api/user-subscribe?key=YOUR_API_KEY")
    fun getUserFriendsAndSs(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<UserFriendsResponse>

    /**
     * Get a list of user's subscriptions
     */
    @FormUrlEncoded
    @POST("/api/user-subscriptions?key=YOUR_API_KEY")
    fun getUserSubscriptions(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<UserSubscriptionsResponse>

    /**
     * Get a list of events from search
     */
    @GET("/api/search?key=YOUR_API_KEY")
    fun search(
        @Query("UDI") UDI: String,
        @Query("query") query: String
    ): Call<ASearchResponse>

    /**
     * Get stories
     */
    @GET("/api/stories?key=YOUR_API_KEY")
    fun getStories(
        @Query("UDI") UDI: String
    ): Call<AStoriesResponse>

    /**
     * Register a user
     */
    @FormUrlEncoded
    @POST("/api/register?key=YOUR_API_KEY")
    fun register(
        @Field("UDI") udi: String,
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("name") name: String?,
        @Field("email") email: String,
        @Field("phone") phone: String?
    ): Call<AccountResponse>

    /**
     * Login a user
     */
    @FormUrlEncoded
    @POST("/api/login?key=YOUR_API_KEY")
    fun login(
        @Field("UDI") udi: String,
        @Field("login") login: String,
        @Field("password") password: String
    ): Call<AccountResponse>

    /**
     * Add a user as a friend
     */
    @FormUrlEncoded
    @POST("/api/user-friends-add?key=YOUR_API_KEY")
    fun addUserToFriends(
        @Query("friendId") friendId: Long,
        @Field("UDI") udi: String,
        @Field("hash") hash: String
    ): Call<StatusResponse>

    /**
     * Retrieve info for a user
     */
    @FormUrlEncoded
    @POST("/api/account-info?key=YOUR_API_KEY")
    fun getAccountInfo(@Field("UDI") udi: String, @Field("hash") hash: String): Call<AccountResponse>

    /**
     * Retrieve account details for a user
     */
    @FormUrlEncoded
    @POST("/api/account-details?key=YOUR_API_KEY")
    fun getAccountDetails(@Field("UDI") udi: String, @Field("hash") hash: String): Call<AccountDetailsResponse>

    /**
     * Save account details for a user
     */
    @FormUrlEncoded
    @PUT("/api/account-details-update?key=YOUR_API_KEY")
    fun saveAccountDetails(
        @Field("UDI") udi: String,
        @Field("hash") hash: String,
        @Field("name") name: String?,
        @Field("bio") bio: String?,
        @Field("bet_strategy") strategy: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("gender") gender: Int?,
        @Field("birthdate") birthday: String?,
        @Field("capper_price") price: Long?,
        @Field("current_password") currPwd: String?,
        @Field("new_password") newPwd: String?,
        @Field("country") cid: Int?,
        @Field("avatar_bytes") aBytes: String?
    ): Call<AccountDetailsResponse>

    /**
     * Remove a user as a friend
     */
    @FormUrlEncoded
    @POST("/api/user-friends-remove?key=YOUR_API_KEY")
    fun removeUserFromFriends(
        @Query("friendId") friendId: Long,
        @Field("UDI") udi: String,
        @Field("hash") hash: String
    ): Call<StatusResponse>

    /**
     * Get info for CenterBet championships
     */
    @FormUrlEncoded
    @POST("/api/centerbet?key=YOUR_API_KEY")
    fun getCenterBetChamps(
        @Field("UDI") UDI: String,
        @Field("sport") sport: Int,
        @Field("day") day: Int,
        @Field("type") type: CBRequestType?,
        @Field("calcLive") calcLives: Int
    ): Call<CenterBetChampResponse>

    /**
     * Get a list of events for a CenterBet championship
     */
    @FormUrlEncoded
    @POST("/api/center-events?key=YOUR_API_KEY")
    fun getCenterBetEvents(
        @Field("UDI") UDI: String,
        @Field("cid") cid: Long,
        @Field("day") day: Int,
        @Field("live") live: Boolean
    ): Call<CenterBetEventResponse>

    /**
     * Send Firebase token to server
     */
    @FormUrlEncoded
    @POST("/api/account-token?key=YOUR_API_KEY")
    fun sendFirebaseToken(
        @Field("UDI") udi: String,
        @Field("hash") hash: String,
        @Field("token") token: String
    ): Call<StatusResponse>

    /**
     * Get site info
     */
    @GET("/api/site-info?key=YOUR_API_KEY")
    fun getSiteInfo(
        @Query("cuid") userId: String
    ): Call<SiteInfoResponse>

    /**
     * Check 'Is Kapper' status for user
     */
    @FormUrlEncoded
    @POST("/api/site-info?key=YOUR_API_KEY")
    fun checkKapperStatusEligible(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<KapperEligibilityResponse>

    /**
     * Get user's sales
     */
    @FormUrlEncoded
    @POST("/api/user-sales?key=YOUR_API_KEY")
    fun getUserSales(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<UserSalesResponse>

    /**
     * Get user's rates
     */
    @FormUrlEncoded
    @POST("/api/user-rates?key=YOUR_API_KEY")
    fun getUserRates(
        @Field("UDI") UDI: String,
        @Field("userId") userId: Long
    ): Call<UserRatesResponse>

    /**
     * Check payment status from server
     */
    @FormUrlEncoded
    @POST("/api/payment-check?key=YOUR_API_KEY")
    fun checkPaymentStatus(
        @Field("UDI") UDI: String,
        @Field("hash") userHash: String,
        @Field("order_CRC") orderCRC: String
    ): Call<PaymentStatusResponse>

    /**
     * Get user's bonuses
     */
    @FormUrlEncoded
    @POST("/api/user-bonus?key=YOUR_API_KEY")
    fun getUserBonus(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String?
    ): Call<UserBonusResponse>

    /**
     * Get predictions for an event
     */
    @FormUrlEncoded
    @POST("/api/coupon-list?key=YOUR_API_KEY")
    fun getPredictionsForEvent(
        @Field("UDI") UDI: String,
        @Field("eid") eid: Long,
        @Field("hash") hash: String?,
        @Field("cuid") cuid: Long?,
        @Field("hasComment") hasComment: Int?
    ): Call<CouponFeedResponse>

    /**
     * Get predictions of friends
     */
    @FormUrlEncoded
    @POST("/api/coupon-friend-list?key=YOUR_API_KEY")
    fun getPredictionsOfFriends(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String?,
        @Field("cuid") cuid: Long?
    ): Call<CouponFeedResponse>

    /**
     * Get paid predictions
     */
    @FormUrlEncoded
    @POST("/api/coupon-list?key=YOUR_API_KEY")
    fun getPaidPredictions(
        @Field("UDI") UDI: String,
        @Field("paid") paid: Int,
        @Field("hash") hash: String?,
        @Field("cuid") cuid: Long?
    ): Call<CouponFeedResponse>

    /**
     * Get details of a prediction
     */
    @FormUrlEncoded
    @POST("/api/coupon-detail?key=YOUR_API_KEY")
    fun getPredictionDetails(
        @Field("UDI") UDI: String,
        @Field("cuid") cuid: Long,
        @Field("hash") hash: String?
    ): Call<CouponResponse>

    /**
     * Create a prediction
     */
    @FormUrlEncoded
    @POST("/api/create-coupon?key=YOUR_API_KEY")
    fun createCoupon(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String,
        @Field("bets") bets: String,
        @Field("comment") comment: String?,
        @Field("betPercent") betPercent: Int,
        @Field("paid") paid: Boolean
    ): Call<AddPredictionResponse>

    /**
     * Create a payment
     */
    @FormUrlEncoded
    @POST("/api/payment-create?key=YOUR_API_KEY")
    fun createPayment(
        @Field("UDI") UDI: String,
        @Field("token") token: String,
        @Field("hash") userHash: String,
        @Field("promocode") promocode: String?
    ): Call<PaymentResponse>

    /**
     * Update cart
     */
    @FormUrlEncoded
    @POST("/api/cart-update?key=YOUR_API_KEY")
    fun updateCart(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String,
        @Field("sellerId") sellerId: Long,
        @Field("length") length: Int
    ): Call<CartContentResponse>

    /**
     * Retrieve user's cart
     */
    @FormUrlEncoded
    @POST("/api/cart-retrieve?key=YOUR_API_KEY")
    fun retrieveCart(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<CartContentResponse>

    /**
     * Apply user's promocode
     */
    @FormUrlEncoded
    @POST("/api/payment-code?key=YOUR_API_KEY")
    fun checkPromocode(
        @Field("UDI") UDI: String,
        @Field("hash") userHash: String,
        @Field("code") promocode: String
    ): Call<CartContentResponse>

    /**
     * Check account is online
     */
    @FormUrlEncoded
    @POST("/api/account-alive?key=YOUR_API_KEY")
    fun checkAlive(
        @Field("UDI") UDI: String,
        @Field("hash") hash: String
    ): Call<StatusResponse>

    /**
     * Add a complaint
     */
    @FormUrlEncoded
    @POST("/api/add-complaint?key=YOUR_API_KEY")
    fun addComplaint(
        @Field("UDI") UDI: String,
        @Field("complaint") complaint: String,
        @Field("hash") hash: String,
        @Field("cid") cid: Long? = null,
        @Field("complaintTo") complaintTo: Long? = null
    ): Call<StatusResponse>

    /**
     * Get contests for rating
     */
    @FormUrlEncoded
    @POST("/api/get-contests?key=YOUR_API_KEY")
    fun getContestForRating(
        @Field("UDI") UDI: String,
        @Field("cmpid") cmpid: String?
    ): Call<Contest4RatingResponse>

    /**
     * Get contest details
     */
    @FormUrlEncoded
    @POST("/api/competition-info?key=YOUR_API_KEY")
    fun getContestDetails(
        @Field("UDI") UDI: String,
        @Field("cpid") cpid: String
    ): Call<ContestDetailsResponse>

}
