package ru.evtatia.sdk.auth.model

import ru.evtatia.sdk.signInApi.error.ViolatedRule

internal fun ViolatedRule.toRuleViolationType(): RuleViolationType {
    // The when is exhaustive over ViolatedRule, so a new constant there will not compile until
    // mapped here.
    return when (this) {
        ViolatedRule.PROCESS_EXPIRED -> RuleViolationType.PROCESS_EXPIRED
        ViolatedRule.INVALID_STEP -> RuleViolationType.INVALID_STEP
    }
}

/**
 * A process rule the server says was broken (carried by RulesViolationFailure).
 * Written from its callers above and RulesViolationFailure (missing from the first commit).
 */
enum class RuleViolationType {
    PROCESS_EXPIRED,
    INVALID_STEP
}
