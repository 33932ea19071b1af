/*
 * Logs the MigrationWhyMigrateScreenAuthorization event once for each instance, when the instance
 * is built, and invoke records nothing for state or action changes.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenAuthorization
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration

class HardMigrationAnalyticsLogger(
    analyticsLogger: AnalyticsLogger
) : HardMigration.AnalyticsLogger {

    init {
        analyticsLogger.onNewEvent(MigrationWhyMigrateScreenAuthorization)
    }

    override fun invoke(state: HardMigration.State, action: HardMigration.Action) {}
}
