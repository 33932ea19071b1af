/*
 * Declares the QR sign-in calls on one process id, each returning a Result: Unit for accept and
 * decline, the check reply for check.
 */
package ru.evtatia.sdk.auth.signin

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * QR sign-in calls wrapped as [Result]s.
 * Written from its implementation SignInRepositoryImpl (missing from the first commit).
 */
internal interface SignInRepository {

    suspend fun accept(signinQrProcessId: String): Result<Unit>

    suspend fun check(signinQrProcessId: String): Result<SigninQrCheckResponse>

    suspend fun decline(signinQrProcessId: String): Result<Unit>
}
