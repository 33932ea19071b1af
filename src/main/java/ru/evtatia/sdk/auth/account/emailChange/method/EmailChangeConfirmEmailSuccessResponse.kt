/*
 * Success variant of EmailChangeConfirmEmailResponse, holding the ChangeEmailProcess that Gson
 * reads from the "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailResponse()
