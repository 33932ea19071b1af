/*
 * Set-password body with a single value field, no type tag or adapter.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationSetPasswordRequest(@SerializedName("value") val value: String)
