package ru.evtatia.sdk.auth.model

import android.os.Parcelable

/**
 * An error a process step can end with; each kind is a Parcelable subclass in this package
 * (ErrorProcessingRequest, ErrorUserTemporaryBanned...).
 * Written from its subclasses and FeatureFailure, which parcels it (missing from the first commit).
 */
abstract class ProcessError : Parcelable

fun ProcessError.toFailure(): FeatureFailure {
    // Wraps this process error so it can be reported as a FeatureFailure.
    return FeatureFailure(this)
}
