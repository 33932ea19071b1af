/*
 * Request body for the enrollment migration step, serialized with JSON keys "enrollmentProcessId"
 * and "uid".
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

/**
 * Passes MigrationRequest.Type.ENROLLMENT to the superclass constructor, so every instance has the
 * enrollment type.
 */
internal data class MigrationEnrollmentRequest(
    @SerializedName("enrollmentProcessId")
    val enrollmentProcessId: String,
    @SerializedName("uid")
    val uid: String
) : MigrationRequest(MigrationRequest.Type.ENROLLMENT)
