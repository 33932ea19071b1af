/*
 * Unlike the other process bases, this one carries no @JsonAdapter. Reading it with Gson therefore
 * needs either a concrete subclass as the target type or an adapter registered on the Gson
 * instance.
 */
package ru.evtatia.sdk.auth.migration.model

import org.threeten.bp.OffsetDateTime

/**
 * One step of the migration process.
 * Written from its subclasses and users (missing from the first commit): it holds the fields every
 * process step in this SDK carries.
 */
abstract class MigrationProcess {
    abstract val id: String
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
