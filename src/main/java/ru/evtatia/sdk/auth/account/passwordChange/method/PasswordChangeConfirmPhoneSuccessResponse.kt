/*
 * Holds the success result of phone confirmation, a PasswordChangeConfirmPhoneResponse whose
 * ChangePasswordProcess comes from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeConfirmPhoneSuccessResponse(
    @SerializedName("process") val process: ChangePasswordProcess
) : PasswordChangeConfirmPhoneResponse()
