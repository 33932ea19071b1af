/*
 * Runs blocking Retrofit calls inside RxJava Observables and gives subclasses shared helpers.
 * execute wraps the work in a deferred Observable. On each subscription, emitApiResult runs the
 * call, checks that the body is a CommonDataType and hands it to a processor. Other helpers derive
 * an event status and format score text.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.exceptions.ForecastException
import com.pelratec.experts.forecast.commons.exceptions.NoDataCorrectStatusException
import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.commons.extensions.millisUntilEvent
import com.pelratec.experts.forecast.commons.extensions.wrapInParentheses
import com.pelratec.experts.forecast.data.api.model.ALiveResult
import com.pelratec.experts.forecast.data.api.model.AScore
import com.pelratec.experts.forecast.data.api.model.CommonDataType
import com.pelratec.experts.forecast.data.api.model.StatusResponse
import com.pelratec.experts.forecast.model.EventStatus
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import retrofit2.Call

abstract class AbstractManager {

    /**
     * Emits either one value followed by completion or a single error. Any throwable from the call
     * or the processor is logged and rethrown as a plain Exception that carries only its message.
     */
    private fun <T, R> emitApiResult(
        apiCall: () -> Call<R>, responseProcessor: (R) -> T?, tag: String, emitter: ObservableEmitter<T>
    ) {
        val call = apiCall()
        var error: Throwable
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                with(response) {
                    val body = body()
                    if (body is CommonDataType) {
                        val dataObj = body.dataObj
                        // An error is raised only when a false status comes with no data. A false
                        // status that has data still goes to the processor.
                        if (!body.resultStatus && dataObj == null) {
                            emitter.onError(NoDataFaultyStatusException(body.resultMessage))
                            return
                        } else {
                            val result = responseProcessor(body)
                            if (result != null) {
                                emitter.onNext(result)
                                emitter.onComplete()
                                return
                            } else {
                                // A null result from the processor is reported as an error, even
                                // when the status is successful.
                                error = NoDataCorrectStatusException(message())
                            }
                        }
                    } else {
                        Logger.e("$tag unexpected response type: %s", message())
                        error = ForecastException(message())
                    }
                }
            } else {
                Logger.e("$tag unsuccessful response: %s", response.message())
                error = Exception(response.message())
            }
            emitter.onError(error)
        } catch (t: Throwable) {
            Logger.e("$tag fatal error response: %s", t.localizedMessage)
            emitter.onError(Exception(t.localizedMessage))
        }
    }

    /**
     * For example, with millis of -5, a live event is IN_PROGRESS and a non-live one is FINISHED.
     * With millis of exactly 0, a non-live event is NOT_STARTED.
     */
    protected fun resolveEventStatus(date: Long, result: String?, live: Boolean): EventStatus {
        val millis = millisUntilEvent(date)
        return when {
            millis <= 0 && live -> EventStatus.IN_PROGRESS
            millis < 0 && !live -> EventStatus.FINISHED
            else -> EventStatus.NOT_STARTED
        }
    }

    /**
     * Nothing runs until subscribe is called. Each subscriber calls apiCall again and sends a new
     * request.
     */
    protected fun <T, R> execute(apiCall: () -> Call<R>, responseProcessor: (R) -> T?): Observable<T> {
        // Log tag: the name of the method enclosing this anonymous object
        val tag = object {}.javaClass.enclosingMethod?.name ?: ""
        return Observable.create { emitApiResult(apiCall, responseProcessor, tag, it) }
    }

    protected fun formatScores(live_result: ALiveResult?): String {
        return live_result?.run {
            // Returns an empty string unless there are at least two parts. Each entry's score is
            // formatted, joined with two spaces and passed to wrapInParentheses.
            part?.takeIf { it.isNotEmpty() }?.takeIf { it.size >= 2 }?.asIterable()
                ?.map { formatScore(it.value) }?.joinToString(separator = "  ")?.wrapInParentheses()
        } ?: ""
    }

    protected open fun processStatusResponse(response: StatusResponse): Boolean {
        // Returns status when data is null and data otherwise. If both are null, the !! throws.
        return response.run { status.takeIf { data == null } } ?: response.data!!
    }

    protected fun formatScore(score: AScore?): String {
        // Null scores or fields appear as the text null, so a null score gives "null:null".
        return "${score?.ht}:${score?.at}"
    }
}
