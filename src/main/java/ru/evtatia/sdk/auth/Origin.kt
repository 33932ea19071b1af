package ru.evtatia.sdk.auth

/**
 * Where a login, enrollment or password recovery request comes from (the "origin" field of
 * LoginIdentifierRequest, LoginOauthRequest, EnrollmentIdentifierRequest,
 * PasswordRecoveryIdentifierRequest).
 * Written from those callers (missing from the first commit); none of them reads a member of it.
 */
class Origin
