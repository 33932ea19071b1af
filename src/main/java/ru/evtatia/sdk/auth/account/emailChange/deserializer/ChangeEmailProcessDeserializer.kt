/*
 * Turns a JSON object describing an email-change process into the matching ChangeEmailProcess
 * subtype. It reads the "step" field first, then deserializes the same whole object again as the
 * class chosen for that step. Steps it cannot map raise UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.emailChange.model.Step
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailFailure
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess
import java.lang.reflect.Type

internal class ChangeEmailProcessDeserializer : JsonDeserializer<ChangeEmailProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangeEmailProcess {
        // Gson yields null here when "step" is absent or holds a string matching no Step constant,
        // so both cases reach the else branch; a non-object element throws from asJsonObject
        // instead.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        return when (step) {
            // Each branch re-reads the full element, not just the step, and passes the concrete
            // class so that subtype's own fields get bound.
            Step.ENTER_PASSWORD -> context.deserialize(json, ChangeEmailEnterPassword::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangeEmailConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, ChangeEmailConfirmEmail::class.java)
            Step.SET_EMAIL -> context.deserialize(json, ChangeEmailSetEmail::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangeEmailSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangeEmailFailure::class.java)
            // unknown or missing step
            else -> throw UpdateRequiredException()
        }
    }
}
