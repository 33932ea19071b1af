/*
 * Email confirmation step of the login process, holding the email, the secret's length and the
 * attempts left, plus the shared LoginProcess fields.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class LoginProcessConfirmEmail(
    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    @SerializedName("validUntil")
    val validUntil: OffsetDateTime,

    @SerializedName("nextResendFrom")
    val nextResendFrom: OffsetDateTime,

    @SerializedName("secretLength")
    val secretLength: Int,

    @SerializedName("attemptsLeft")
    val attemptsLeft: Int,

    @SerializedName("email")
    val email: String
) : LoginProcess()
