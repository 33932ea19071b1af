package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * Request entity.
 * Enrollment auth_login_oauth scheme request
 *
 * @property loginOauthProcessId
 */
internal data class EnrollmentLoginOauthRequest(
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String
) : EnrollmentRequest(Type.LOGIN_OAUTH)
