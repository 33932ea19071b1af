/*
 * Wraps a device-profiling library behind the Profiler interface. The constructor configures the
 * library's singleton, profileAsync starts a run, and onProfileResult maps the library's status to
 * a SessionResult or ErrorResult. A NotYet status starts a new run with the same callback instead
 * of completing. profile2 turns this callback flow into a blocking call.
 */
package app.tmx

import android.content.Context
import android.util.Log
import com.dalsalio.TrustDefender.TMXConfig
import com.dalsalio.TrustDefender.TMXProfiling
import com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.TMXProfilingHandle
import com.dalsalio.TrustDefender.TMXStatusCode
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class TmxProfiler2(context: Context) : Profiler {

    init {
        TMXProfiling.getInstance().init(
            TMXConfig()
                .setOrgId("YOUR_ORG_ID")
                .setFPServer("profiling.example")
                .setContext(context.applicationContext)
                .setProfilingConnections(TMXProfilingConnections())
                .setProfileTimeout(30, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
        )
    }

    override fun profile2(): Profiler.ProfileResult {
        // Capacity one holds the single outcome; offer rather than put means an extra delivery is
        // dropped instead of blocking the library's callback thread.
        val blockingQueue = ArrayBlockingQueue<Profiler.ProfileResult>(1)
        profileAsync { result -> blockingQueue.offer(result) }
        // take waits with no timeout, so a caller on the main thread would freeze the UI until
        // profiling finishes.
        return blockingQueue.take()
    }

    fun profileAsync(onProfileCompleted: (Profiler.ProfileResult) -> Unit) {
        TMXProfiling.getInstance().profile { result -> onProfileResult(onProfileCompleted, result) }
    }

    private fun onProfileResult(onProfileCompleted: (Profiler.ProfileResult) -> Unit, result: TMXProfilingHandle.Result?) {
        result?.status?.let { statusCode ->
            when (statusCode) {
                // Profiling is not finished yet, so it is requested again
                TMXStatusCode.TMX_NotYet -> profileAsync(onProfileCompleted)
                TMXStatusCode.TMX_OK -> onProfileCompleted(Profiler.ProfileResult.SessionResult(result.sessionID))
                else -> onProfileCompleted(Profiler.ProfileResult.ErrorResult(statusCode.toString()))
            }
        } ?: onProfileCompleted(Profiler.ProfileResult.ErrorResult(if (result == null) "Result is null" else "Result.status is null"))

        // Logs after the callback or restart has been issued; on NotYet the new run has only been
        // requested.
        Log.d("TmxProfiler", "status: ${result?.status}")
    }
}
