package ru.evtatia.sdk.auth.model

import ru.evtatia.sdk.signInApi.error.ViolatedRule

fun ViolatedRule.toRuleViolationType(): RuleViolationType {
    // The when is exhaustive over ViolatedRule, so a new constant there will not compile until
    // mapped here.
    return when (this) {
        ViolatedRule.PROCESS_EXPIRED -> RuleViolationType.PROCESS_EXPIRED
        ViolatedRule.INVALID_STEP -> RuleViolationType.INVALID_STEP
    }
}
