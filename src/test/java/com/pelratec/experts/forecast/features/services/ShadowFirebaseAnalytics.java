/*
 * Robolectric shadow that replaces FirebaseAnalytics.logEvent, so the app's events are recorded in
 * a list instead of being sent, for tests to inspect.
 */
package com.pelratec.experts.forecast.features.services;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the analytics backend in tests: keeps each event the app logs (name, parameters). */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    /**
     * Static and shared by all instances, and never cleared here; tests clear it themselves.
     * CopyOnWriteArrayList lets a test read it while the app adds from another thread.
     */
    public static final List<Map.Entry<String, Bundle>> logged = new CopyOnWriteArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        // The Bundle is kept as passed, without a copy.
        logged.add(new AbstractMap.SimpleEntry<>(name, params));
    }
}
