/*
 * Login MigrationRequest whose type is always LOGIN, carrying loginProcessId and uid as JSON
 * fields.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationLoginRequest(
        @SerializedName("loginProcessId") val loginProcessId: String,
        @SerializedName("uid") val uid: String): MigrationRequest(MigrationRequest.Type.LOGIN)
