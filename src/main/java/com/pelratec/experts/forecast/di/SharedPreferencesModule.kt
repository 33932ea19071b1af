/*
 * Opens the private preferences file named by the app_name string and binds it both directly and
 * wrapped in a PreferencesHelper.
 */
package com.pelratec.experts.forecast.di

import android.content.Context
import android.content.SharedPreferences
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import toothpick.config.Module

class SharedPreferencesModule(private val context: Context) : Module() {

    init {
        bind(SharedPreferences::class.java).toInstance(createSharedPreferences())
        bind(PreferencesHelper::class.java).toInstance(createPreferencesHelper())
    }

    private fun createPreferencesHelper(): PreferencesHelper {
        // Calls createSharedPreferences again. Android returns the same SharedPreferences object
        // for the same file name within a process, so both bindings share data.
        return PreferencesHelper(createSharedPreferences())
    }

    private fun createSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    }
}
