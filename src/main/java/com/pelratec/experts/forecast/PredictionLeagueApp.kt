/*
 * Application entry point that sets up process-wide services in onCreate. It starts Firebase,
 * installs the same error handler for RxJava 2 and 3, opens the Toothpick application scope with
 * its modules, adds logging, builds a Picasso singleton and starts a network time sync. The static
 * sAppContext is set before the modules that receive it are built. onTerminate disposes the
 * time-sync subscription and releases the scope.
 */
package com.pelratec.experts.forecast

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.instacart.library.truetime.TrueTimeRx
import com.pelratec.experts.forecast.di.AppModule
import com.pelratec.experts.forecast.di.DbModule
import com.pelratec.experts.forecast.di.FirebaseAnalyticsModule
import com.pelratec.experts.forecast.di.ForecastModule
import com.pelratec.experts.forecast.di.SharedPreferencesModule
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Date
import toothpick.Scope
import toothpick.ktp.KTP

class PredictionLeagueApp : Application() {

    companion object {
        /**
         * Process-wide flag so the Picasso setup in onCreate runs once per process.
         */
        private var initialized = false
        lateinit var sAppContext: Context
    }

    lateinit var scope: Scope
    private var disposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        // What FirebaseInitProvider does on a device; it returns the running app when one exists.
        FirebaseApp.initializeApp(this)
        // Logs only UndeliverableException from either RxJava version; any other error reaching
        // these global handlers is ignored rather than crashing the app.
        val errorHandler = { e: Throwable ->
            if (e is UndeliverableException || e is io.reactivex.exceptions.UndeliverableException) {
                Logger.e("UndeliverableException: ${e.stackTrace}")
            }
        }
        RxJavaPlugins.setErrorHandler(errorHandler)
        // The time sync below runs on RxJava 2, whose errors go to its own plugins.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errorHandler)
        sAppContext = this.applicationContext
        scope = KTP.openScope(ApplicationScope::class.java)
        scope.installModules(
            AppModule(this),
            SharedPreferencesModule(sAppContext),
            FirebaseAnalyticsModule(sAppContext),
            DbModule(),
            ForecastModule()
        ).inject(this)

        Logger.addLogAdapter(AndroidLogAdapter())
        // Picasso.setSingletonInstance throws if a singleton is already set, so the guard keeps it
        // to one call.
        if (!initialized) {
            initialized = true
            initPicasso()
        }
        initTrueTimeRx()
    }

    private fun initTrueTimeRx() {
        val single: Single<Date?> = TrueTimeRx.build()
            .initializeRx("time.google.com")
            .subscribeOn(Schedulers.io())
        // The success value is ignored; the disposable is kept so onTerminate can cancel an
        // unfinished sync.
        disposable = single.subscribe(Consumer({}), Consumer { error -> error.printStackTrace() })
    }

    private fun initPicasso() {
        val picasso: Picasso = Picasso.Builder(this).build()
        picasso.setIndicatorsEnabled(false)
        picasso.setLoggingEnabled(false)
        Picasso.setSingletonInstance(picasso)
    }

    override fun onTerminate() {
        disposable?.dispose()
        scope.release()
        super.onTerminate()
    }
}
