/*
 * Gives the JSON key for each field of a successful login: the shared process fields, the issued
 * access token and an optional social-account binding result.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult

/**
 * A missing or null bindSocialAccountResult key leaves the value null, and the first three fields
 * override those declared by LoginProcess.
 */
internal data class LoginProcessSuccess(
        @SerializedName("id") override val id: String,
        @SerializedName("expireAt") override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack") override val addToBackStack: Boolean,
        @SerializedName("accessToken") val accessToken: String,
        @SerializedName("bindSocialAccountResult") val bindSocialAccountResult: BindSocialAccountResult?
) : LoginProcess()
