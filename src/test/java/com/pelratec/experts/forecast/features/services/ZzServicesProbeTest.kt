package com.pelratec.experts.forecast.features.services

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.services.push.KushFirebaseMessagingService
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

/** Temporary probe (services developer): removed before hand-back. */
@RunWith(RobolectricTestRunner::class)
class ZzServicesProbeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Test
    fun probe() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        try {
            AppMeasurementSdk.getInstance(ctx).registerOnMeasurementEventListener { o, n, p, t -> synchronized(events) { events.add("$o/$n/$p") } }
            FirebaseAnalytics.getInstance(ctx).logEvent("probe_event", Bundle().apply { putString("user_name", "x") })
        } catch (e: Throwable) { println("PROBE analytics err $e") }
        repeat(40) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        println("PROBE EVENTS=$events")
        ShadowLog.getLogs().filter { it.tag?.contains("FA") == true || it.msg?.contains("easurement") == true }.take(40)
            .forEach { println("PROBE LOG ${it.type} ${it.tag}: ${it.msg}") }

        val fake = FakeAppUpdateManager(ctx)
        fake.setUpdateAvailable(2)
        try {
            val component = Class.forName("com.google.android.play.core.appupdate.w").getDeclaredMethod("a", Context::class.java)
                .apply { isAccessible = true }.invoke(null, ctx)
            val provider = Class.forName("com.google.android.play.core.internal.co")
            component.javaClass.getDeclaredField("f").apply { isAccessible = true }
                .set(component, Proxy.newProxyInstance(provider.classLoader, arrayOf(provider)) { _, _, _ -> fake })
        } catch (e: Throwable) { println("PROBE play err $e") }
        val act = startMain()
        println("PROBE immediate=${fake.isImmediateFlowVisible}")

        val svc = Robolectric.buildService(KushFirebaseMessagingService::class.java).create().get()
        svc.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "T1"); putString("gcm.n.body", "Body one"); putString("idBet", "501")
        }))
        settle()
        println("PROBE TEXTS=" + visibleTexts(act.window.decorView))
    }
}
