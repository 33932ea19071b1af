/*
 * Holds one notification's type, title, body and creation time as an immutable value.
 */
package com.pelratec.experts.forecast.model

data class UserNotification(
        val type: NotificationType,
        val title: String,
        val body: String,
        val creationDate: Long
)
