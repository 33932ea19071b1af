/*
 * Maps the repository result of an identifier submission to a LoginEnter action. A success body
 * becomes EnterIdentifierSuccess with the returned process. An error body and a failed call both
 * become LoginEnterFailure.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure

internal fun transformEnterIdentifier(result: Result<LoginEnterIdentifierResponse>): LoginEnter.Action {
    return when (result) {
        is Result.Success<LoginEnterIdentifierResponse> -> {
            when (val value: LoginEnterIdentifierResponse = result.value) {
                is LoginEnterIdentifierSuccessResponse -> {
                    LoginEnter.Action.EnterIdentifierSuccess(value.process)
                }

                is LoginEnterIdentifierErrorResponse -> {
                    // The server error goes through toFailure so that it fits the same action that
                    // a failed call builds below.
                    LoginEnter.Action.LoginEnterFailure(value.error.toFailure())
                }
            }
        }
        is Result.Fail -> LoginEnter.Action.LoginEnterFailure(result.value)
    }
}
