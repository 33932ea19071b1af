/*
 * Result is sealed, so a when over Success and Fail needs no else branch.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.model.Failure

/**
 * Outcome of a repository call: [Success] with the value, or [Fail] with a [Failure].
 * Written from its callers (SignInRepositoryImpl, the command executors; missing from the first
 * commit).
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    /**
     * With out T, a Fail typed Result<Nothing> fits every Result<T>, so one Fail serves any call.
     */
    data class Fail(val value: Failure) : Result<Nothing>()

    /** The success value, or null for a [Fail]. */
    fun value(): T? = (this as? Success)?.value
}
