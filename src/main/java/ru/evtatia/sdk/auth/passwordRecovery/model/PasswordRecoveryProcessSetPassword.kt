package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * The "SetPassword" step of the password recovery process.
 * Written from PasswordRecoveryProcessDeserializer (missing from the first commit): only the fields every step
 * carries; fields of its own are not known here.
 */
data class PasswordRecoveryProcessSetPassword(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : PasswordRecoveryProcess()
