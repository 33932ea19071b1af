/*
 * Wraps the sign-in API's accept, check and decline calls for a QR sign-in process, each keyed by
 * the same process id. Every call runs inside execute, so callers receive a Result rather than the
 * raw API output.
 */
package ru.evtatia.sdk.auth.signin

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.signInApi.SignInApi
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

internal class SignInRepositoryImpl(
    private val api: SignInApi
) : SignInRepository {

    override suspend fun accept(signinQrProcessId: String): Result<Unit> = execute {
        api.accept(signinQrProcessId)
        // The accept call's return value is discarded, so reaching this line after the call yields
        // Success(Unit).
        Result.Success(Unit)
    }

    override suspend fun check(signinQrProcessId: String): Result<SigninQrCheckResponse> =
        execute { Result.Success(api.check(signinQrProcessId)) }

    override suspend fun decline(signinQrProcessId: String): Result<Unit> =
        execute {
            api.decline(signinQrProcessId)
            Result.Success(Unit)
        }
}
