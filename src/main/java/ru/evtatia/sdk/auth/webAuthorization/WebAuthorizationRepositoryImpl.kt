/*
 * Exchanges a bearer token and a target URL for a landing URL through the web authorization API.
 * The parsed response is then unwrapped into a Result of String.
 */
package ru.evtatia.sdk.auth.webAuthorization

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.webAuthorization.method.WebAuthorizationRequest

internal class WebAuthorizationRepositoryImpl(private val api: WebAuthorizationApi) :
    WebAuthorizationRepository {

    /**
     * Builds the Bearer credential string from a raw token; for example, abc becomes Bearer abc.
     */
    private fun bearerHeader(token: String) = "Bearer $token"

    override suspend fun getLandingUrl(token: String, targetUrl: String): Result<String> = execute {
        val response = api.webAuthorization(
            bearerHeader(token),
            WebAuthorizationRequest(
                targetUrl = targetUrl
            )
        )
        // On success only landingUrl is kept. A failure's value is rewrapped in a new Fail so that
        // the returned Result's type matches String.
        when (val result = response.parseResponse()) {
            is Result.Success -> {
                Result.Success(result.value.landingUrl)
            }

            is Result.Fail -> Result.Fail(result.value)
        }
    }
}
