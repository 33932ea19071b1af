/*
 * Wraps the TMXProfiling singleton. Construction configures that singleton, and profile turns its
 * callback into a Success or Fail Result, profiling again on TMX_NotYet. profileAndWait blocks on
 * a one-slot queue until that result arrives, while startProfiling only logs the status.
 */
package ru.evtatia.sdk.tmx

import android.content.Context
import android.util.Log
import com.dalsalio.TrustDefender.TMXConfig
import com.dalsalio.TrustDefender.TMXProfiling
import com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.TMXProfilingHandle
import com.dalsalio.TrustDefender.TMXStatusCode
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

internal class TmxProfilerImpl(context: Context) : TmxProfiler {

    init {
        val config = TMXConfig()
            .setOrgId("YOUR_ORG_ID")
            .setFPServer("fp.server.example")
            .setContext(context.applicationContext)
            .setProfilingConnections(TMXProfilingConnections())
            .setProfileTimeout(30, TimeUnit.SECONDS)
            .setRegisterForLocationServices(false)

        // Runs for each constructed profiler, so each Factory.createProfiler call initialises the
        // shared instance again.
        TMXProfiling.getInstance().init(config)
    }

    override fun profileAndWait(): TmxProfiler.Result {
        // Capacity 1 is enough because each profile run delivers one final result, and take blocks
        // the calling thread until it arrives.
        val blockingQueue = ArrayBlockingQueue<TmxProfiler.Result>(1)
        profile { result ->
            blockingQueue.offer(result)
        }
        return blockingQueue.take()
    }

    override fun startProfiling(sessionId: String) {
        TMXProfiling.getInstance().profile(sessionId, ::logStatus)
    }

    /**
     * A null result or status yields Fail naming which one was null. TMX_NotYet starts a new
     * profile with the same listener, so the listener fires only on a final status.
     */
    fun profile(listener: (TmxProfiler.Result) -> Unit) {
        TMXProfiling.getInstance().profile {
            val status = it?.status
            if (it == null || status == null) {
                listener(TmxProfiler.Result.Fail(if (it == null) "Result is null" else "Result.status is null"))
            } else {
                when (status) {
                    TMXStatusCode.TMX_OK -> {
                        listener(TmxProfiler.Result.Success(it.sessionID))
                    }
                    TMXStatusCode.TMX_NotYet -> {
                        // profiling not finished yet, start it again
                        profile(listener)
                    }
                    else -> {
                        listener(TmxProfiler.Result.Fail(status.toString()))
                    }
                }
            }
            // Logs every callback, TMX_NotYet ones included, after the listener has run.
            Log.d(LOG_TAG, "status: ${it?.status}")
        }
    }

    companion object {
        private const val LOG_TAG = "TmxProfiler"

        private fun logStatus(data: TMXProfilingHandle.Result?) {
            // Logs the status text, or which of result and status was null.
            val msg = data?.status?.toString() ?: if (data == null) "Result is null" else "Result.status is null"
            Log.d(LOG_TAG, msg)
        }
    }

}
