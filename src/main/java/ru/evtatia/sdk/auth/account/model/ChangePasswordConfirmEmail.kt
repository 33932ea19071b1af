package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * The "ConfirmEmail" step of the password change process.
 * Written from ChangePasswordProcessDeserializer (missing from the first commit): only the fields every step
 * carries; fields of its own are not known here.
 */
data class ChangePasswordConfirmEmail(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : ChangePasswordProcess()
