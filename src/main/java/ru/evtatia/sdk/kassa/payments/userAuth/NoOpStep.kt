/*
 * A step that does no work and always answers with AuthAction.Retry.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

internal class NoOpStep {
    suspend operator fun invoke(): AuthAction = AuthAction.Retry
}
