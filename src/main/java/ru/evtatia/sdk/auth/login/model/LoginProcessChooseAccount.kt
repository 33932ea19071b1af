/*
 * Login process step that offers a list of accounts, alongside the id, expiry and back-stack flag
 * it overrides from LoginProcess.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.model.Account

data class LoginProcessChooseAccount(
    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    @SerializedName("accounts")
    val accounts: List<Account>
) : LoginProcess()
