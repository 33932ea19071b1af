/*
 * Sends the QR sign-in actions for one process id as POST requests to relative paths, which the
 * injected client resolves and sends.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

class SignInApiImpl(
    private val httpClient: HttpClient
) : SignInApi {

    /**
     * Only check reads a body. Ktor decodes the response into SigninQrCheckResponse, the type
     * inferred from the return type.
     */
    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse {
        return httpClient.post(
            urlString =
            """signin/qr/$signinQrProcessId/check""",
        )
    }

    override suspend fun accept(signinQrProcessId: String) {
        // The Unit type argument leaves no response body to return. Decline works the same way.
        httpClient.post<Unit>(
            urlString =
            """signin/qr/$signinQrProcessId/accept""",
        )
    }

    override suspend fun decline(signinQrProcessId: String) {
        httpClient.post<Unit>(
            urlString =
            """signin/qr/$signinQrProcessId/decline""",
        )
    }
}
