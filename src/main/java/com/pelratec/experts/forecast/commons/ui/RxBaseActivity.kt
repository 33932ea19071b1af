/*
 * Base activity that ties shared plumbing to the lifecycle. It opens a Toothpick scope under
 * ApplicationScope on create and closes it on destroy. It keeps a CompositeDisposable that is
 * disposed on pause and recreated on resume. Between start and stop it registers a local broadcast
 * receiver taken from NotificationHelper. The navigation controller and bottom navigation view are
 * looked up lazily on first access, so the layout must be set before they are used.
 */
package com.pelratec.experts.forecast.commons.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.arellomobile.mvp.MvpAppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.services.push.NotificationHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import toothpick.Scope
import toothpick.ktp.KTP

abstract class RxBaseActivity : MvpAppCompatActivity() {
    lateinit var scope: Scope
    /**
     * Replaced in onResume because a disposed CompositeDisposable disposes anything added to it
     * later, so subscriptions added between onPause and onResume end at once.
     */
    protected var disposables = CompositeDisposable()
        private set

    protected lateinit var preferencesHelper: PreferencesHelper
    private lateinit var notificationHelper: NotificationHelper

    /**
     * Throws if the fragment under nav_host_fragment is missing or is not a NavHostFragment when
     * first accessed.
     */
    private val navControllerLazy: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    val navController: NavController get() = navControllerLazy

    private val navigationViewLazy: BottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.navigation_view)
    }

    protected val navigationView: BottomNavigationView get() = navigationViewLazy


    private fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun openApplicationScope() {
        // Keyed by this activity as a child of ApplicationScope; onDestroy closes it only if it is
        // still open.
        scope = KTP.openScopes(ApplicationScope::class.java, this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openApplicationScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        if (KTP.isScopeOpen(this)) {
            KTP.closeScope(this)
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.dispose()

    }

    override fun onResume() {
        super.onResume()
        disposables = CompositeDisposable()
        invalidateOptionsMenu()

    }

    override fun onStart() {
        super.onStart()
        // A new helper is built on every start, and onStop unregisters that same instance's
        // receiver, so start and stop must stay paired.
        notificationHelper = NotificationHelper(this)
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(notificationHelper.receiver, IntentFilter("com.pelratec.sport.forecast.notif.data"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(notificationHelper.receiver)
    }

    fun setupParent(view: View) {

        if (view !is EditText) {
            // Returning false lets the touch continue to the view's normal handling after the
            // keyboard is hidden.
            view.setOnTouchListener { v, event ->
                hideKeyboard(view)
                false
            }
        }
        // Recurses through every child so the whole tree gets the listener; EditText views are
        // still descended into if they are groups.
        if (view is ViewGroup) {
            for (childPosition in 0 until view.getChildCount()) {
                val innerView = view.getChildAt(childPosition)
                setupParent(innerView!!)
            }
        }
    }
}
