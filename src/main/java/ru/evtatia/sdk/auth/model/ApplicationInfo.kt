package ru.evtatia.sdk.auth.model

/**
 * The application asking for authorization (LoginProcessAcquireAuthorization.applicationInfo).
 * Written from that caller (missing from the first commit); it reads no member of it.
 */
class ApplicationInfo
