/*
 * Wraps a suspending call so callers receive failures as values. Catch clauses are tried top to
 * bottom and the first match picks the Failure subtype, so the broad IOException and Exception
 * branches come last and see only what the specific SDK exceptions did not match.
 */
package ru.evtatia.sdk.auth

import java.io.IOException
import kotlinx.coroutines.CancellationException
import ru.evtatia.sdk.auth.model.InvalidTokenFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.ProcessingRequestFailure
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toRuleViolationType
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationException

/**
 * Runs one API call and turns what the API throws into a [Result.Fail] with the matching
 * [ru.evtatia.sdk.auth.model.Failure]; cancellation is passed on.
 * Written from its caller SignInRepositoryImpl (missing from the first commit).
 */
internal suspend fun <T> execute(block: suspend () -> Result<T>): Result<T> =
    try {
        block()
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so without this rethrow the last branch would
        // swallow coroutine cancellation and report it as a TechnicalFailure.
        throw e
    } catch (e: ProcessingRequestException) {
        // The server's retryAfter value is passed into the failure unchanged.
        Result.Fail(ProcessingRequestFailure(e.retryAfter))
    } catch (e: RuleViolationException) {
        Result.Fail(RulesViolationFailure(e.rule.toRuleViolationType()))
    } catch (e: InvalidTokenException) {
        Result.Fail(InvalidTokenFailure)
    } catch (e: IOException) {
        // Only the message is kept, and it may be null.
        Result.Fail(NetworkConnectionFailure(e.message))
    } catch (e: Exception) {
        // Errors and other Throwables that are not Exceptions are not caught and still propagate.
        Result.Fail(TechnicalFailure())
    }
