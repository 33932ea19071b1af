package ru.evtatia.sdk.auth.account.model

/**
 * An account's language (LanguageInfo, LanguageRequest), parcelled by its constant name.
 * Written from those callers (missing from the first commit); no caller names a constant, so none
 * is declared here.
 */
enum class Language
