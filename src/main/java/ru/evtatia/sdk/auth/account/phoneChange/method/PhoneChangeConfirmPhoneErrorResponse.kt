/*
 * Failure variant of PhoneChangeConfirmPhoneResponse, holding the ProcessError that Gson maps from
 * the JSON key "error".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PhoneChangeConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PhoneChangeConfirmPhoneResponse()
