/*
 * Base fragment that opens a Toothpick scope chain in onCreate, injects itself into it, and uses a
 * shimmer placeholder as its loading indicator. onViewCreated shows the shimmer before subclasses
 * build their views in initViews, and presenters later call hideLoading through BaseView. Loading
 * changes run on the host activity's UI thread, and helpers reach into MainActivity to hide its
 * bars, so the fragment expects that host.
 */
package com.pelratec.experts.forecast.commons.mvp

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.arellomobile.mvp.MvpAppCompatFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.event.top.view.MainActivity

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.KTP

abstract class MvpBaseFragment : MvpAppCompatFragment(), BaseView {

    /**
     * Set by initScope during onCreate; it stays null if a subclass overrides initScope without
     * assigning it.
     */
    protected var scope: Scope? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer starts as soon as the view exists, so the screen stays in the loading state
        // until hideLoading is called.
        showLoadingOnUiThread()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        refreshOptionsMenu()
    }

    override fun showLoading() {
        showLoadingOnUiThread()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initScope()
    }

    override fun hideLoading() {
        hideLoadingOnUiThread()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun requireMainActivity(): MainActivity {
        // Unchecked cast that throws when the fragment is detached or hosted by another activity
        // type.
        return activity as MainActivity
    }

    protected fun clearMainActivityState() {
        requireMainActivity().hideAppBar()
    }

    /**
     * Opens the scopes of the application, the activity and this fragment
     * and injects the fragment's dependencies.
     */
    protected open fun initScope() {
        scope = openScope()
        scope?.inject(this)
    }

    abstract fun initViews()

    /**
     * Opens the application, activity and fragment scopes as a nested chain and returns the
     * fragment's scope with any given modules installed. requireActivity makes it throw before
     * attach.
     */
    protected fun openScope(vararg modules: Module): Scope {
        val scope = KTP.openScopes(
            ApplicationScope::class.java,
            requireActivity(),
            this
        )
        return scope.apply {
            modules.forEach {
                installModules(it)
            }
        }
    }

    protected fun getOrOpenScope(): Scope {
        return scope ?: openScope()
    }

    protected fun resetMainActivityState() {
        requireMainActivity().apply {
            hideAppBar()
            hideToolbar()
        }
    }

    protected fun showLoadingOnUiThread() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so presenters may call this from background threads.
        requireActivity().runOnUiThread {
            this.showShimmer()
        }
    }

    protected fun hideLoadingOnUiThread() {
        requireActivity().runOnUiThread {
            this.hideShimmer()
        }
    }

    override fun showError(errorMessage: String?) {
        val message = getString(R.string.app_err_fatal)
        val layout: ConstraintLayout = requireMainActivity().findViewById(R.id.mainContainer) //Snack position
        val duration = Snackbar.LENGTH_LONG

        Snackbar.make(layout, message, duration)
            .show()
    }

    private fun showShimmer() {
        // The shimmer is optional: a layout without shimmerLayout, or a destroyed view, turns
        // these calls into no-ops.
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.show()
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.startShimmer()
    }

    private fun hideShimmer() {
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.stopShimmer()
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.hide()
    }

    protected fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }
}
