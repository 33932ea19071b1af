/*
 * Pairs a ChangePhoneProcess with a tmxSessionId string, which Gson maps from the keys "process"
 * and "tmxSessionId". Unlike the response classes above, it is public and extends no response base
 * type.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangePhoneProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String
)
