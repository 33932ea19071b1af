/*
 * Wraps the prediction API's account calls as Observables: login, registration, profile info, push
 * token, liveness check, and reading or saving account details. Each public method passes the
 * inherited execute a request lambda that sends getAndroidId() first, plus a private function that
 * maps the response. Those mappers turn AccountResponse or AccountDetailsResponse into UserShort
 * or User, and fill defaults when the response has no data. The only state held is the API
 * reference.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.AccountDetailsResponse
import com.pelratec.experts.forecast.data.api.model.AccountResponse
import com.pelratec.experts.forecast.model.Gender
import com.pelratec.experts.forecast.model.User
import com.pelratec.experts.forecast.model.UserDetails
import com.pelratec.experts.forecast.model.UserShort
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

@Singleton
class AccountManager(api: PredictionApi) : AbstractManager() {

    private val predictionApi = api

    /**
     * The login result keeps only the id, the hash and the server message. Nothing else from the
     * account data reaches the caller.
     */
    fun loginUser(login: String, password: String): Observable<UserShort> =
        execute({ predictionApi.login(getAndroidId(), login, password) }, ::responseToUserData)

    /**
     * Registration maps to a UserShort with id 0L and only the username. The caller gets no hash
     * from this call.
     */
    fun registerUser(
        login: String,
        password: String,
        name: String?,
        email: String,
        phone: String?
    ): Observable<UserShort> =
        execute({
            predictionApi.register(
                getAndroidId(),
                login,
                password,
                name,
                email,
                phone
            )
        }, ::processDataAfterReg)


    fun getUserInfo(userHash: String): Observable<UserShort> =
        execute({ predictionApi.getAccountInfo(getAndroidId(), userHash) }, ::processUserInfoResponse)

    /**
     * Uses the same processStatusResponse mapping as checkUserAccountAlive, so both report a
     * Boolean the same way.
     */
    fun saveUserToken(userHash: String, token: String): Observable<Boolean> =
        execute({ predictionApi.sendFirebaseToken(getAndroidId(), userHash, token) }, ::processStatusResponse)

    fun checkUserAccountAlive(userHash: String): Observable<Boolean> =
        execute({ predictionApi.checkAlive(getAndroidId(), userHash) }, ::processStatusResponse)

    /**
     * When info.details is null, every details field is sent as null, and gender goes through
     * Gender.toValue. The reply is mapped like getAccountDetails, so the caller receives the User
     * as the server returns it.
     */
    fun saveUserDetails(info: User, avatarBytes: String?, userHash: String) =
        execute({
            predictionApi.saveAccountDetails(
                getAndroidId(),
                userHash,
                info.details?.name,
                info.details?.about,
                info.details?.strategy,
                info.details?.email,
                info.details?.phone,
                Gender.toValue(info.details?.gender),
                info.details?.birthday,
                info.kapperPrice,
                info.details?.currPassword,
                info.details?.newPassword,
                info.countryId,
                avatarBytes
            )
        }, ::parseAccountDetailsResponse)

    fun getAccountDetails(hash: String): Observable<User> =
        execute({ predictionApi.getAccountDetails(getAndroidId(), hash) }, ::parseAccountDetailsResponse)

    /**
     * The id is always 0L. A null username or email becomes "". When data is missing, a
     * placeholder User is returned with an empty avatar and username, price 0, both flags false,
     * and no details.
     */
    private fun parseAccountDetailsResponse(dataResponse: AccountDetailsResponse): User {
        return dataResponse.data?.let { data ->
            User(
                0L,
                avatar = data.avatar,
                username = data.username ?: "",
                kapperPrice = data.subscr_price,
                kapper = data.kapper,
                profi = data.profi,
                country = data.country,
                countryId = data.id_country,
                details = UserDetails(
                    name = data.name,
                    gender = Gender.fromValue(data.gender),
                    birthday = data.birthdate,
                    about = data.bio,
                    strategy = data.bet_strategy,
                    email = data.email ?: "",
                    phone = data.phone
                )
            )
        } ?: User(
            0L,
            avatar = "",
            username = "",
            kapperPrice = 0L,
            kapper = false,
            profi = false
        )
    }

    private fun processDataAfterReg(fullResponse: AccountResponse): UserShort {
        val username = fullResponse.data?.username ?: ""
        return UserShort(0L, username = username)
    }

    /**
     * The result is null when the response has no data. A null profi is treated as false.
     */
    private fun processUserInfoResponse(dataResponse: AccountResponse): UserShort? {
        return dataResponse.data?.let {data ->
            UserShort(
                id = data.id,
                hash = data.hash,
                avatar = data.avatar,
                username = data.username,
                bank = data.bank,
                profi = data.profi ?: false,
                kapper = data.kapper,
                kapperPrice = data.kapper_price
            )
        }
    }

    /**
     * A missing id becomes 0L and a missing hash becomes "". The response message is copied into
     * details even when data is absent.
     */
    private fun responseToUserData(response: AccountResponse): UserShort =
        UserShort(
            response.data?.id ?: 0L,
            response.data?.hash ?: "",
            details = response.message
        )
}
