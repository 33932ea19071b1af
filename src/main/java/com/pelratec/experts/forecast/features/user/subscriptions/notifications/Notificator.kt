package com.pelratec.experts.forecast.features.user.subscriptions.notifications

/**
 * Declares no members. NotificationCtxMenuHelper holds NotificatorImpl directly, not this type.
 */
interface Notificator
