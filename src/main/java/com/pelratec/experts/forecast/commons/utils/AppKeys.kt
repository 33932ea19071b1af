/*
 * Process-wide mutable flags and a counter, shared through one singleton object.
 */
package com.pelratec.experts.forecast.commons.utils

object AppKeys {
    var counter = 0
    var started = true
    var feedEnabled = true
    private var notificationsEnabled = true
}
