/*
 * Turns a login process JSON object into the LoginProcess subtype that matches its "step" field.
 * The step is first decoded as a Step through the Gson context, and then the whole object is
 * decoded again as the concrete class picked for that step. A step with no branch, including a
 * string that matches no Step constant, ends in UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessAcquireAuthorization
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.login.model.Step

/**
 * Десериализатор процессов
 *
 */
internal class LoginProcessDeserializer : JsonDeserializer<LoginProcess> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): LoginProcess {
        // asJsonObject throws if the input is not a JSON object, and an object without a "step"
        // key fails here on the non-null declaration before any branch is chosen.
        val stepJson: JsonElement = json.asJsonObject.get("step")


        // The Step is read as nullable because Gson returns null for a JSON null or for a name
        // that matches no enum constant, and both cases fall to the else branch.
        return when(context.deserialize(stepJson, Step::class.java) as Step?) {

            // Each branch passes the full object rather than only the step, so the subtype's
            // fields are read from the same top-level keys.
            Step.ENTER_IDENTIFIER ->
                context.deserialize<LoginProcessEnterIdentifier>(json, LoginProcessEnterIdentifier::class.java)

            Step.CONFIRM_PHONE ->
                context.deserialize<LoginProcessConfirmPhone>(json, LoginProcessConfirmPhone::class.java)

            Step.CONFIRM_EMAIL ->
                context.deserialize<LoginProcessConfirmEmail>(json, LoginProcessConfirmEmail::class.java)

            Step.CHOOSE_ACCOUNT ->
                context.deserialize<LoginProcessChooseAccount>(json, LoginProcessChooseAccount::class.java)

            Step.ENTER_PASSWORD ->
                context.deserialize<LoginProcessEnterPassword>(json, LoginProcessEnterPassword::class.java)

            Step.ACQUIRE_AUTHORIZATION ->
                context.deserialize<LoginProcessAcquireAuthorization>(json, LoginProcessAcquireAuthorization::class.java)

            Step.LOGIN_FAILURE ->
                context.deserialize<LoginProcessFailure>(json, LoginProcessFailure::class.java)

            Step.LOGIN_SUCCESS ->
                context.deserialize<LoginProcessSuccess>(json, LoginProcessSuccess::class.java)

            Step.ENTER_OAUTH_CODE ->
                context.deserialize<LoginProcessEnterOauthCode>(json, LoginProcessEnterOauthCode::class.java)

            else -> throw UpdateRequiredException()
        }
    }
}
