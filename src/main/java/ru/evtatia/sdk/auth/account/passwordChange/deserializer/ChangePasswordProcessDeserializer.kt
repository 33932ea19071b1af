/*
 * Turns a JSON change-password process into the concrete ChangePasswordProcess subclass that its
 * "step" field names. The step is read first through the Gson context, and then the same JSON
 * object is read again as the matching subclass. Each case hands the whole object on, so fields
 * other than "step" are left to the subclass's own mapping. A step with no case here stops
 * deserialization with UpdateRequiredException instead of returning a partial model.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePasswordEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordFailure
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSuccess
import ru.evtatia.sdk.auth.account.passwordChange.model.Step
import java.lang.reflect.Type

/** Deserializer for ChangePasswordProcess models. */
class ChangePasswordProcessDeserializer : JsonDeserializer<ChangePasswordProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePasswordProcess {
        // json must be a JSON object, or asJsonObject throws; the step value is mapped to the Step
        // enum by whatever Gson mapping applies to Step.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        // Each case passes the concrete class rather than ChangePasswordProcess, so the nested
        // call targets that subclass's fields; any unmatched step goes to the throwing else
        // branch.
        return when (step) {
            Step.ENTER_PASSWORD ->
                context.deserialize<ChangePasswordEnterPassword>(json, ChangePasswordEnterPassword::class.java)
            Step.CONFIRM_PHONE ->
                context.deserialize<ChangePasswordConfirmPhone>(json, ChangePasswordConfirmPhone::class.java)
            Step.CONFIRM_EMAIL ->
                context.deserialize<ChangePasswordConfirmEmail>(json, ChangePasswordConfirmEmail::class.java)
            Step.SET_PASSWORD ->
                context.deserialize<ChangePasswordSetPassword>(json, ChangePasswordSetPassword::class.java)
            Step.SUCCESS -> context.deserialize<ChangePasswordSuccess>(json, ChangePasswordSuccess::class.java)
            Step.FAILURE -> context.deserialize<ChangePasswordFailure>(json, ChangePasswordFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
