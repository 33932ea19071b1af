/*
 * A single read-write flag plus reset(). Callers depend on this interface, not on how the value is
 * stored.
 */
package ru.evtatia.sdk.auth.openSbol.prefs

/**
 * Remembers whether the "open Sber app" dialog may be skipped.
 * Written from its implementation OpenSbolPrefsImpl (missing from the first commit).
 */
internal interface OpenSbolPrefs {

    var shouldSkipDialog: Boolean

    fun reset()
}
