/*
 * Sets up one shared toolbar layout for each screen. Every screen-setup method (all public ones
 * except setTitle) starts with resetToolbar, which shows the layout and hides every optional view.
 * It then sets the title, shows only the buttons that screen needs and attaches their click
 * listeners. The views are looked up once at construction and reused, so each call reconfigures
 * the same widgets. Up, cancel, cart and search actions go through the given NavController, while
 * screens pass callbacks for edit, share, coupon, sort and info.
 */
package com.pelratec.experts.forecast.commons.mvp

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.setSafeOnClickListener
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator

class ToolbarHelper(toolbar: ConstraintLayout, navCtrl: NavController) {

    private val toolbarLayout = toolbar
    private val navController = navCtrl
    /**
     * These lookups run once, during construction, so the toolbar layout must contain every one of
     * these ids.
     */
    private val titleView: TextView = toolbar.findViewById(R.id.toolbar_title)
    private val upButton: ImageView = toolbar.findViewById(R.id.toolbar_up_btn)
    private val shareButton: ImageView = toolbar.findViewById(R.id.toolbar_share_btn)
    private val cancelButton: ImageView = toolbar.findViewById(R.id.toolbar_cancel_btn)
    private val cartButton: ImageView = toolbar.findViewById(R.id.toolbar_cart_btn)
    private val searchButton: ImageView = toolbar.findViewById(R.id.toolbar_search_btn)
    private val sortButton: ImageView = toolbar.findViewById(R.id.toolbar_sort_btn)
    private val couponView: FrameLayout = toolbar.findViewById(R.id.toolbar_coupon_view)
    private val couponButton: ImageView = toolbar.findViewById(R.id.toolbar_coupon_btn)
    private val couponCounter: TextView = toolbar.findViewById(R.id.toolbar_coupon_counter)
    private val logoView: ImageView = toolbar.findViewById(R.id.toolbar_logo)
    private val infoButton: ImageView = toolbar.findViewById(R.id.toolbar_info)

    /**
     * Only setToolbarForCart calls this, and only when the cart is not empty, so the cart button
     * appears on no other screen.
     */
    private fun addCartToToolbar() {
        cartButton.show()
        cartButton.setSafeOnClickListener {
            navController.navigate(R.id.action_global_shopping_cart_dest)
        }
    }

    /**
     * No up button is shown on this toolbar; the cancel button takes its place as the way back.
     */
    private fun setToolbarWithCancelBtn(title: String, cancelCb: View.OnClickListener?) {
        resetToolbar()
        setTitle(title)
        cancelButton.show()
        // A null cancelCb makes the cancel button fall back to navController.navigateUp(), the same action
        // the up button uses.
        cancelCb?.apply {
            cancelButton.setSafeOnClickListener { onClick(it) }
        } ?: run {
            cancelButton.setSafeOnClickListener { navController.navigateUp() }
        }
    }

    /**
     * With the default null, this clears any earlier share listener. Both public share methods
     * then assign their own callback right after, so their cb is the listener that stays.
     */
    private fun setToolbarWithShare(title: String, shareListener: View.OnClickListener? = null) {
        setupDefaultToolbar(title)
        shareButton.show()
        shareButton.setOnClickListener(shareListener)
    }

    // Shows the toolbar with every optional button hidden; the search button still navigates if shown later.
    private fun resetToolbar() {
        toolbarLayout.show()
        upButton.hide()
        shareButton.hide()
        cartButton.hide()
        couponView.hide()
        cancelButton.hide()
        searchButton.hide()
        sortButton.hide()
        logoView.hide()
        infoButton.hide()

        searchButton.setSafeOnClickListener {
            ApplicationNavigator.navigateToSearch(navController)
        }
    }

    private fun setupUpButton() {
        upButton.show()
        upButton.setSafeOnClickListener { navController.navigateUp() }
    }

    fun addEditToolbar(str: String, cb: View.OnClickListener) {
        setupDefaultToolbar(str)
        // Runs after setupDefaultToolbar, so this listener replaces the navController.navigateUp() one set
        // by setupUpButton.
        upButton.setSafeOnClickListener { cb.onClick(it) }
    }

    fun setTitle(str: String) {
        titleView.text = str
    }

    fun setTitleOnly(str: String) {
        setupDefaultToolbar(str)
    }

    /**
     * There is no up button here; the search button's navigation listener was already attached by
     * resetToolbar.
     */
    fun setToolbarWithSearch(str: String) {
        resetToolbar()
        searchButton.show()
        setTitle(str)
    }

    fun setToolbarWithCoupon(
        str: String,
        items: Int,
        cb: (View) -> Unit,
        cancelCb: View.OnClickListener,
    ) {
        setToolbarWithCancelBtn(str, cancelCb)
        // With items of 0 or less, the coupon view stays hidden by resetToolbar and its button
        // keeps any earlier listener. For example, items = 3 shows the view with the counter text
        // "3".
        if (items > 0) {
            couponView.show()
            couponCounter.text = items.toString()
            couponButton.setSafeOnClickListener(cb)
        }
    }

    fun setToolbarWithShareCallback(str: String, cb: View.OnClickListener) {
        setToolbarWithShare(str)
        // Replaces the null listener set inside setToolbarWithShare.
        shareButton.setOnClickListener(cb)
    }

    fun setToolbarForCart(str: String, cartIsEmpty: Boolean) {
        setupDefaultToolbar(str)
        // When the cart is empty, the cart button stays hidden by resetToolbar and this is a plain
        // back-and-title toolbar.
        if (!cartIsEmpty) {
            addCartToToolbar()
        }
    }

    /**
     * The home toolbar has no up button; the logo, info and search buttons are shown instead.
     */
    fun setToolbarForHome(cbInfo: View.OnClickListener) {
        resetToolbar()
        logoView.show()
        infoButton.show()
        searchButton.show()
        infoButton.setSafeOnClickListener { cbInfo.onClick(it) }
        // resetToolbar does not touch the title text, so the previous screen's title is cleared
        // here.
        titleView.text = ""
    }

    fun setToolbarWithShareOnClick(str: String, cb: View.OnClickListener) {
        setToolbarWithShare(str)
        shareButton.setOnClickListener(cb)
    }

    /**
     * Like setToolbarWithSearch, but it also shows a sort button that forwards taps to cbSort, and
     * there is no up button.
     */
    fun setToolbarForTops(str: String, cbSort: View.OnClickListener) {
        resetToolbar()
        setTitle(str)
        searchButton.show()
        sortButton.show()
        sortButton.setSafeOnClickListener { cbSort.onClick(it) }
    }

    fun setupDefaultToolbar(str: String) {
        resetToolbar()
        setTitle(str)
        setupUpButton()
    }

    /**
     * Leaves the same views and listeners as setupDefaultToolbar; only the order of setting the
     * title and the up button differs.
     */
    fun setToolbarForTitle(titleStr: String) {
        resetToolbar()
        setupUpButton()
        titleView.text = titleStr
    }

}
