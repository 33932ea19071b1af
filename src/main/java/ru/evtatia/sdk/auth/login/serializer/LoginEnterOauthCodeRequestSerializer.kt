/*
 * Turns a login OAuth-code request into JSON by choosing its concrete request class from the OAuth
 * provider it names, then having the Gson context serialize that subclass.
 */
package ru.evtatia.sdk.auth.login.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeAppleRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSberRequest

internal class LoginEnterOauthCodeRequestSerializer : JsonSerializer<LoginEnterOauthCodeRequest> {
    override fun serialize(
        src: LoginEnterOauthCodeRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return when (src.oauthService) {
            // If the object's class does not match its provider, the cast throws
            // ClassCastException. Otherwise the context serializes by runtime class and writes the
            // subclass's own fields.
            OauthServiceProvider.SBER -> context.serialize(src as LoginEnterOauthCodeSberRequest)
            OauthServiceProvider.APPLE -> context.serialize(src as LoginEnterOauthCodeAppleRequest)
        }
    }
}
