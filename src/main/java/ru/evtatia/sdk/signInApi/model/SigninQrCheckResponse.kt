package ru.evtatia.sdk.signInApi.model

import kotlinx.serialization.Serializable

/**
 * Body of the "signin/qr/{id}/check" reply, decoded by the client's Json (unknown keys ignored).
 * Written from its callers SignInApi / SignInApiImpl (missing from the first commit); they read no
 * member of it, so its fields are not known here.
 */
@Serializable
class SigninQrCheckResponse
