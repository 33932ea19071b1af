/*
 * Declares the three QR sign-in calls on one process id. Check returns the decoded reply, while
 * accept and decline return nothing.
 */
package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * QR sign-in API: check a sign-in process, then accept or decline it.
 * Written from its implementation SignInApiImpl and SignInSdk (missing from the first commit).
 */
interface SignInApi {

    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    suspend fun accept(signinQrProcessId: String)

    suspend fun decline(signinQrProcessId: String)
}
