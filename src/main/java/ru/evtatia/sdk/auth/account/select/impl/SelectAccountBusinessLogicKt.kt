/*
 * Maps the results of the select-account commands to screen actions. A success becomes an action
 * that carries the returned process object. A Fail result passes its value directly into
 * ShowFailure. An error response inside a successful Result is first converted with toFailure.
 */
@file:JvmName("SelectAccountBusinessLogicKt")

package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * Used for the LOGIN command. A successful call can still hold an error response, which becomes
 * ShowFailure instead of a login step.
 */
internal fun chooseAccountTransform(result: Result<LoginChooseAccountResponse>): SelectAccount.Action {
    return when (result) {
        is Result.Success -> when (val value = result.value) {
            is LoginChooseAccountSuccessResponse ->
                SelectAccount.Action.SelectAccountSuccess(value.process)
            is LoginChooseAccountErrorResponse ->
                SelectAccount.Action.ShowFailure(value.error.toFailure())
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

/**
 * Used for the create-account command. The business logic turns EnrollmentSuccess into the
 * enrollment step.
 */
internal fun enrollmentTransform(result: Result<EnrollmentSuggestAccountContinueResponse>): SelectAccount.Action {
    return when (result) {
        is Result.Success -> when (val value = result.value) {
            is EnrollmentSuggestAccountContinueSuccessResponse ->
                SelectAccount.Action.EnrollmentSuccess(value.process)
            is EnrollmentSuggestAccountContinueErrorResponse ->
                SelectAccount.Action.ShowFailure(value.error.toFailure())
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

/**
 * Used for the ENROLLMENT command. LoginSuccessResponse is the only variant matched here, and it
 * gives the same SelectAccountSuccess as chooseAccountTransform, so both paths lead to the login
 * step.
 */
internal fun loginTransform(result: Result<LoginResponse>): SelectAccount.Action {
    return when (result) {
        is Result.Success -> when (val value = result.value) {
            is LoginSuccessResponse ->
                SelectAccount.Action.SelectAccountSuccess(value.process)
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

/**
 * This response has no error variant, so any Success reads process directly.
 */
internal fun passwordRecoveryChooseAccountTransform(result: Result<PasswordRecoveryChooseAccountResponse>): SelectAccount.Action {
    return when (result) {
        is Result.Success -> SelectAccount.Action.PasswordRecoverySelectAccountSuccess(result.value.process)
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}
