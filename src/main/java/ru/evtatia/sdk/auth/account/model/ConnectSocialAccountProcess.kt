/*
 * No @JsonAdapter is attached, so Gson cannot build this abstract type from JSON; concrete step
 * subclasses must override all three values.
 */
package ru.evtatia.sdk.auth.account.model

import org.threeten.bp.OffsetDateTime

/**
 * One step of the connect-social-account process.
 * Written from its subclasses and users (missing from the first commit): it holds the fields every
 * process step in this SDK carries.
 */
abstract class ConnectSocialAccountProcess {
    abstract val id: String
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
