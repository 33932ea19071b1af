/*
 * Persists whether the Open Sbol dialog should be skipped as one boolean in SharedPreferences,
 * under the key "shouldSkipSberDialog".
 */
package ru.evtatia.sdk.auth.openSbol.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class OpenSbolPrefsImpl(private val preferences: SharedPreferences) : OpenSbolPrefs {


    override var shouldSkipDialog: Boolean
        get() {
            // An unset key reads as false, including after reset removes it.
            return preferences.getBoolean(PASSWORD_REQUESTED, false)
        }
        set(value) {
            // The core-ktx edit block applies asynchronously by default, so the write may not be
            // on disk when the setter returns.
            preferences.edit {
                putBoolean(PASSWORD_REQUESTED, value)
            }
        }

    override fun reset() {
        preferences.edit {
            remove(PASSWORD_REQUESTED)
        }
    }

    companion object {

        @JvmStatic
        fun getOpenSbolPrefs(context: Context): OpenSbolPrefs {
            // Uses the application context and a private file named after this class, so every
            // instance shares one stored flag.
            val preferences = context
                .applicationContext
                .getSharedPreferences(
                    OpenSbolPrefsImpl::class.java.name,
                    Context.MODE_PRIVATE
                )
            return OpenSbolPrefsImpl(preferences)
        }

        private const val PASSWORD_REQUESTED = "shouldSkipSberDialog"
    }
}
