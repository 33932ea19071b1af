/*
 * Turns a password-recovery process JSON object into the concrete PasswordRecoveryProcess subclass
 * that matches its "step" field. The step is read first, and the whole object is then handed back
 * to the Gson context as that subclass, which fills in the step-specific fields. The result is
 * returned typed as the base class. A step this code does not handle ends parsing with
 * UpdateRequiredException rather than returning a partial object.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.model.Step

class PasswordRecoveryProcessDeserializer : JsonDeserializer<PasswordRecoveryProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryProcess {
        // asJsonObject throws if the element is not a JSON object, such as an array or a
        // primitive.
        val jsonObject = json.asJsonObject
        // The step is read through the context so the Step enum's own name mapping applies. A
        // missing or unrecognised value comes back as null, or as a constant with no branch here,
        // and falls to the else branch. The else branch throws UpdateRequiredException.
        return when (context.deserialize<Step>(jsonObject.get("step"), Step::class.java)) {
            // Each branch passes the original json, not just the step, so the concrete class is
            // built from every field in the object.
            Step.ENTER_PHONE -> context.deserialize<PasswordRecoveryProcessEnterPhone>(
                json,
                PasswordRecoveryProcessEnterPhone::class.java
            )
            Step.CHOOSE_ACCOUNT -> context.deserialize<PasswordRecoveryProcessChooseAccount>(
                json,
                PasswordRecoveryProcessChooseAccount::class.java
            )
            Step.CONFIRM_PHONE -> context.deserialize<PasswordRecoveryProcessConfirmPhone>(
                json,
                PasswordRecoveryProcessConfirmPhone::class.java
            )
            Step.CONFIRM_EMAIL -> context.deserialize<PasswordRecoveryProcessConfirmEmail>(
                json,
                PasswordRecoveryProcessConfirmEmail::class.java
            )
            Step.SET_PASSWORD -> context.deserialize<PasswordRecoveryProcessSetPassword>(
                json,
                PasswordRecoveryProcessSetPassword::class.java
            )
            Step.FAILURE -> context.deserialize<PasswordRecoveryProcessFailure>(
                json, PasswordRecoveryProcessFailure::class.java
            )
            Step.SUCCESS -> context.deserialize<PasswordRecoveryProcessSuccess>(
                json, PasswordRecoveryProcessSuccess::class.java
            )
            else -> throw UpdateRequiredException()
        }
    }
}
