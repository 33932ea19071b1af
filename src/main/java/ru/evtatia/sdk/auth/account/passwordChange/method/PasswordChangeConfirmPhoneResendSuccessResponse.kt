/*
 * Holds the success result of resending the phone confirmation, with the updated
 * ChangePasswordProcess read from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process") val process: ChangePasswordProcess
) : PasswordChangeConfirmPhoneResendResponse()
