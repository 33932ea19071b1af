/*
 * Success variant of PhoneChangeSetPhoneResponse, holding the ChangePhoneProcess that Gson maps
 * from the JSON key "process".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

internal data class PhoneChangeSetPhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangePhoneProcess
) : PhoneChangeSetPhoneResponse()
