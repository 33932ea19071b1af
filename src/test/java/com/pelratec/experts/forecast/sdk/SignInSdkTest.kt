package com.pelratec.experts.forecast.sdk

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import ru.evtatia.sdk.signInApi.SignInApi
import ru.evtatia.sdk.signInApi.SignInSdk
import ru.evtatia.sdk.signInApi.SignInSdkConfig
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.ViolatedRule
import signin.server.SignInServer
import signin.server.SignInServer.Status

/**
 * The SDK's public call SignInSdk.createSignInApi against the stand-in sign-in server
 * (stubs/signin/server): a QR sign-in process is checked, then accepted or declined; refusals
 * reach the caller as the SDK's error types. Plain JUnit: no Android class is involved.
 */
class SignInSdkTest {

    private val token = "test-token"
    private lateinit var server: SignInServer
    private lateinit var api: SignInApi

    @Before
    fun setUp() {
        server = SignInServer(token).start(0)
        api = SignInSdk.createSignInApi(SignInSdkConfig(host = server.url(), token = token, isDebug = false))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    // Example: check the process the QR code names, then accept it.
    @Test
    fun checkThenAcceptSignsIn() = runBlocking {
        val id = server.createProcess()

        assertNotNull(api.check(id))
        assertEquals(Status.CHECKED, server.status(id))

        api.accept(id)
        assertEquals(Status.ACCEPTED, server.status(id))
        assertEquals(
            listOf("check", "accept").map { "POST /api/yooid/v1/signin/qr/$id/$it" },
            server.requests(),
        )
    }

    @Test
    fun checkThenDeclineRefusesSignIn() = runBlocking {
        val id = server.createProcess()

        api.check(id)
        api.decline(id)

        assertEquals(Status.DECLINED, server.status(id))
    }

    @Test
    fun refusalsMapToTheirErrorTypes() {
        // an unknown process: rule violation "ProcessExpired"
        val unknown = assertThrows(RuleViolationException::class.java) { runBlocking { api.check("no-such-process") } }
        assertEquals(ViolatedRule.PROCESS_EXPIRED, unknown.rule)

        // a finished process: rule violation "InvalidStep", and its state stays as it was
        val id = server.createProcess()
        runBlocking { api.decline(id) }
        val finished = assertThrows(RuleViolationException::class.java) { runBlocking { api.accept(id) } }
        assertEquals(ViolatedRule.INVALID_STEP, finished.rule)
        assertEquals(Status.DECLINED, server.status(id))

        // a token the server does not accept: 401
        val otherApi = SignInSdk.createSignInApi(SignInSdkConfig(host = server.url(), token = "wrong", isDebug = false))
        assertThrows(InvalidTokenException::class.java) { runBlocking { otherApi.check(server.createProcess()) } }
    }
}
