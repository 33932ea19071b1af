package ru.evtatia.sdk.auth.account.socialAccount.model

/**
 * Outcome of binding a social account during login or migration (bindSocialAccountResult of
 * LoginProcessSuccess, MigrationProcessSuccess).
 * Written from those callers (missing from the first commit); they read no member of it.
 */
class BindSocialAccountResult
