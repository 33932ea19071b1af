/*
 * Supplies the platform pieces the SDK needs: a Ktor engine backed by OkHttp that uses one timeout
 * for every phase, and Napier logging sent to DebugAntilog.
 */
package ru.evtatia.sdk.signInApi

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

/**
 * What the SDK takes from the platform: the HTTP engine and the debug logger.
 * Written from its callers HttpClientFactory and SignInSdk (missing from the first commit).
 */
internal object Platform {

    /** An OkHttp engine whose connect, read and write timeouts are [timeoutSec] seconds. */
    @Suppress("UNUSED_PARAMETER")
    fun createHttpEngine(timeoutSec: Long, isDebug: Boolean): HttpClientEngine = OkHttp.create {
        // The same seconds value limits connecting, each read and each write separately. For
        // example, 30 allows up to 30 s per phase, not 30 s for the whole call.
        config {
            connectTimeout(timeoutSec, TimeUnit.SECONDS)
            readTimeout(timeoutSec, TimeUnit.SECONDS)
            writeTimeout(timeoutSec, TimeUnit.SECONDS)
        }
    }

    /** Sends Napier's messages (the HTTP log among them) to the platform log. */
    fun initLogger() {
        // This must run before the messages it should capture.
        Napier.base(DebugAntilog())
    }
}
