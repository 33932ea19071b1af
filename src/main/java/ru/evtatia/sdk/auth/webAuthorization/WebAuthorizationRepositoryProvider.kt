/*
 * Builds a web authorization repository by creating an API client from the Android context. Its
 * webAuthorizationApi is then handed to the implementation.
 */
package ru.evtatia.sdk.auth.webAuthorization

import android.content.Context
import ru.evtatia.sdk.auth.createApiClient

object WebAuthorizationRepositoryProvider {
    fun create(
        context: Context,
        baseUrl: String? = null,
        isDebugMode: Boolean,
        applicationUserAgent: String? = null
    ): WebAuthorizationRepository {
        // A null baseUrl or applicationUserAgent is passed through unchanged, and createApiClient
        // decides how to handle it.
        val apiClient = context.createApiClient(
            baseUrl = baseUrl,
            isDebugMode = isDebugMode,
            applicationUserAgent = applicationUserAgent
        )
        return WebAuthorizationRepositoryImpl(apiClient.webAuthorizationApi)
    }
}
