/*
 * The failure outcome of connecting a social account, mapped by Gson: the shared process fields
 * plus the ProcessError read from the "error" key.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

data class ConnectSocialAccountFailure(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("error")
    val error: ProcessError
) : ConnectSocialAccountProcess()
