/*
 * Wraps a mutable list of user notifications that holders can change in place.
 */
package com.pelratec.experts.forecast.model

data class NotificationStack(
    val items: MutableList<UserNotification>
)
