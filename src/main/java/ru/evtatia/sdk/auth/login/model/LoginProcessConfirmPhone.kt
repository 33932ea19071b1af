package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * The "ConfirmPhone" step of the login process.
 * Written from LoginProcessDeserializer (missing from the first commit): only the fields every step
 * carries; fields of its own are not known here.
 */
data class LoginProcessConfirmPhone(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : LoginProcess()
