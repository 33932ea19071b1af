/*
 * Holds the successful result of a migration process, read by Gson from the keys named below. It
 * carries the shared process fields id, expireAt and addToBackStack, the issued access token and
 * an optional social account binding result.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult

data class MigrationProcessSuccess(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("bindSocialAccountResult")
    val bindSocialAccountResult: BindSocialAccountResult?,
) : MigrationProcess()
