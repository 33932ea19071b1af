/*
 * Defines a profiler with a blocking profileAndWait returning Success with a session id or Fail,
 * plus startProfiling for a given session id.
 */
package ru.evtatia.sdk.tmx

import android.content.Context

interface TmxProfiler {

    sealed class Result {

        data class Success(val sessionId: String) : Result()

        data class Fail(val description: String) : Result()

    }

    fun profileAndWait(): Result

    fun startProfiling(sessionId: String)

    class Factory private constructor() {

        // Every call builds a new TmxProfilerImpl.
        fun createProfiler(context: Context): TmxProfiler = TmxProfilerImpl(context)

        companion object {
            val instance = Factory()
        }

    }

    companion object {

        val factory = Factory.instance

    }

}
