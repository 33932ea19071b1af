/*
 * Builds the Ktor HTTP client that the sign-in SDK sends its requests through, configured from a
 * SignInSdkConfig. createHttpClient is the single entry point: it creates a platform engine with a
 * fixed timeout, then installs JSON handling, per-request defaults (base URL and headers), a
 * status-to-exception validator and, in debug mode only, logging. The response validator decodes
 * some error bodies with the same JSON serializer that setupJson installs.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.receive
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestError
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException
import io.github.aakira.napier.Napier

internal object HttpClientFactory {
    private const val HEADER_X_APPLICATION_USER_AGENT = "X-Application-User-Agent"
    private const val DEFAULT_TIMEOUT_SEC = 30L

    /**
     * The engine gets a 30-second timeout and the debug flag. Logging is installed only when
     * config.isDebug is true.
     */
    fun createHttpClient(config: SignInSdkConfig): HttpClient = HttpClient(Platform.createHttpEngine(DEFAULT_TIMEOUT_SEC, config.isDebug)) {
        setupJson()
        setupDefaultRequest(config)
        setupHttpResponseValidator()
        if (config.isDebug) setupLogging()
    }

    private fun HttpClientConfig<*>.setupDefaultRequest(config: SignInSdkConfig) {
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                // Host path, then the API base path, then the request's own path
                val baseUrl = URLBuilder().takeFrom(config.host).also {
                    it.encodedPath = it.encodedPath + "/api/yooid/v1" + this@defaultRequest.url.encodedPath
                }
                takeFrom(baseUrl)
            }
            // The bearer token goes on every request. Each optional header below is added only
            // when its config value is non-null.
            header(HttpHeaders.Authorization, "Bearer ${config.token}")
            config.userAgent?.let { header(HttpHeaders.UserAgent, it) }
            config.applicationUserAgent?.let { header(HEADER_X_APPLICATION_USER_AGENT, it) }
            config.acceptLanguage?.let { header(HttpHeaders.AcceptLanguage, it) }
            contentType(ContentType.Application.Json)
        }
    }

    private fun HttpClientConfig<*>.setupHttpResponseValidator() {
        // Turning off Ktor's built-in status check leaves every status to the validator below.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response ->
                when (response.status.value) {
                    200 -> return@validateResponse
                    202 -> {
                        // The 202 body is decoded as an error envelope, and its retryAfter value
                        // is carried into the exception.
                        val body = response.call.receive<ErrorResponse<ProcessingRequestError>>()
                        throw ProcessingRequestException(retryAfter = body.error.retryAfter)
                    }

                    403 -> {
                        throw PermissionErrorException()
                    }

                    400 -> {
                        val body = response.call.receive<ErrorResponse<RuleViolationError>>()
                        throw RuleViolationException(rule = body.error.rule)
                    }

                    401 -> {
                        throw InvalidTokenException()
                    }

                    else -> {
                        // The exception message is the response's string form.
                        throw TechnicalErrorException(response.toString())
                    }
                }
            }
        }
    }

    private fun HttpClientConfig<*>.setupJson() {
        install(JsonFeature) {
            serializer = KotlinxSerializer(
                Json {
                    // Unknown server fields are skipped instead of failing decoding. Properties
                    // left at their default values are omitted from request bodies.
                    ignoreUnknownKeys = true
                    encodeDefaults = false
                }
            )
        }
    }

    private fun HttpClientConfig<*>.setupLogging() {
        install(Logging) {
            level = LogLevel.ALL
            logger = object : Logger {
                override fun log(message: String) {
                    // Every logged line goes to Napier at debug level under the "HttpClient" tag.
                    Napier.d(message, tag = "HttpClient")
                }
            }
        }
    }
}
