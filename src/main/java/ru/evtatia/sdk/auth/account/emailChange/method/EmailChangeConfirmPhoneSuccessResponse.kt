/*
 * Success subtype of EmailChangeConfirmPhoneResponse; Gson reads its ChangeEmailProcess from the
 * JSON key "process" via SerializedName.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResponse()
