package ru.evtatia.sdk.auth.model

fun ProcessError.toFailure(): FeatureFailure {
    // Wraps this process error so it can be reported as a FeatureFailure.
    return FeatureFailure(this)
}
