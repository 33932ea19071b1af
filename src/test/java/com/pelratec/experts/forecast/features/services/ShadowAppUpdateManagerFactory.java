/*
 * Robolectric shadow that replaces AppUpdateManagerFactory.create, so the app gets a
 * FakeAppUpdateManager; a test can set fake beforehand to script what the store reports.
 */
package com.pelratec.experts.forecast.features.services;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** In tests Play core's own FakeAppUpdateManager stands in for the store: the factory hands out {@link #fake}. */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    /**
     * Static, so it stays across tests in the sandbox until a test replaces it.
     */
    public static FakeAppUpdateManager fake;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        // Created lazily only when no test set one; later calls return the same instance.
        if (fake == null) fake = new FakeAppUpdateManager(context);
        return fake;
    }
}
