/*
 * Success variant of EmailChangeConfirmEmailForgotResponse, holding the ChangeEmailProcess that
 * Gson reads from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeConfirmEmailForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailForgotResponse()
