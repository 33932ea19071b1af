/*
 * ApiException subclass that carries the ViolatedRule, so callers can branch on it.
 */
package ru.evtatia.sdk.signInApi.error

internal class RuleViolationException(val rule: ViolatedRule) : ApiException()
