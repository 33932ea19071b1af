package ru.evtatia.sdk.auth.model

/**
 * A country calling code offered for phone entry (PrefilledPhone, PhoneInputRaw).
 * Written from those callers (missing from the first commit); none of them reads a member of it.
 */
class CountryCallingCode
