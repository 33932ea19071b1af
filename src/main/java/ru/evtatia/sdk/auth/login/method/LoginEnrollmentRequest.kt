package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

/**
 * Login request that finishes an enrollment: the enrollment process and the chosen account.
 * Written from its caller EnrollmentLoginCommandExecutor (missing from the first commit), with the
 * parameter names it passes.
 */
internal data class LoginEnrollmentRequest(
    @SerializedName("processId")
    val processId: String,
    @SerializedName("login")
    val login: String
) : LoginRequest(Type.ENROLLMENT)
