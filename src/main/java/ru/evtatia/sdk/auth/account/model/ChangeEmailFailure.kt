package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * The "Failure" step of the email change process.
 * Written from ChangeEmailProcessDeserializer (missing from the first commit): only the fields every step
 * carries; fields of its own are not known here.
 */
data class ChangeEmailFailure(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : ChangeEmailProcess()
