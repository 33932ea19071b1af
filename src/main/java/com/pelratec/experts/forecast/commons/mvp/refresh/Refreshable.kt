/*
 * Marks a screen that can reload its data when asked to refresh.
 */
package com.pelratec.experts.forecast.commons.mvp.refresh

interface Refreshable {
    fun refreshData()
}
