/*
 * Success subtype of EmailChangeConfirmPhoneResendResponse; Gson fills its ChangeEmailProcess from
 * the JSON key "process", which must match exactly.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResendResponse()
