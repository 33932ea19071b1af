/*
 * The account screen inflates a fixed layout and wires five buttons, four to navigation and one to
 * logout. It shows either an account group or a guest group of views, depending on whether
 * preferences hold a user hash. The preferences and cart extension come from the application
 * scope, injected before the view exists.
 */
package com.pelratec.experts.forecast.features.account.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import javax.inject.Inject

/**
 * The account ("more") screen: with a stored user it links to the profile editor and the
 * subscriptions and offers a logout, which clears the stored user and the cart; without one it
 * links to the login and the registration.
 */
class SettingsFragment : RxBaseFragment() {

    @Inject
    lateinit var ph: PreferencesHelper

    @Inject
    lateinit var cartExt: CartInteractionExtension

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onViewCreated, because reading ph or cartExt earlier would throw
        // UninitializedPropertyAccessException.
        openApplicationScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.settings_edit_btn).setOnClickListener {
            ApplicationNavigator.navigateToEditProfile(findNavController())
        }
        view.findViewById<TextView>(R.id.settings_subscriptions_btn).setOnClickListener {
            ApplicationNavigator.navigateToUserSubscriptions(findNavController())
        }
        view.findViewById<TextView>(R.id.settings_login_btn).setOnClickListener {
            ApplicationNavigator.openLogin(findNavController())
        }
        view.findViewById<TextView>(R.id.settings_register_btn).setOnClickListener {
            ApplicationNavigator.openRegistration(findNavController())
        }
        view.findViewById<TextView>(R.id.settings_logout_btn).setOnClickListener {
            // Clears the cart and the stored user, then rebinds the same view, which hides the
            // account group and shows login and registration without leaving the screen.
            ApplicationUtils.clearUserData(ph, cartExt)
            bindUserState(view)
        }

        // Sets the initial state. bindUserState runs only here and on logout, so a login made
        // elsewhere appears here once this view is created again.
        bindUserState(view)
    }

    /**
     * Shows the links that fit the stored user: the account links when a user hash is stored,
     * the login and registration links otherwise.
     */
    private fun bindUserState(view: View) {
        val loggedIn = ph.hasUserHash()

        // A null userData or username leaves the text empty.
        view.findViewById<TextView>(R.id.settings_username_text).text = ph.userData?.username

        val accountViews = listOf(
            R.id.settings_username_text,
            R.id.settings_edit_btn,
            R.id.settings_subscriptions_btn,
            R.id.settings_logout_btn
        )
        val guestViews = listOf(R.id.settings_login_btn, R.id.settings_register_btn)

        // The two lists always get opposite visibility, so exactly one group is shown. A stored
        // hash shows username, edit, subscriptions and logout; without one, only login and
        // register are shown.
        accountViews.forEach { if (loggedIn) view.findViewById<View>(it).show() else view.findViewById<View>(it).hide() }
        guestViews.forEach { if (loggedIn) view.findViewById<View>(it).hide() else view.findViewById<View>(it).show() }
    }
}
