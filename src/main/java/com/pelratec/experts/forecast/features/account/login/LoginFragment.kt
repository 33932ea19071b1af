/*
 * Login screen that reads a login and password, checks both are non-empty and hands them to
 * LoginPresenter.authorizeUser, then reacts to the presenter's callbacks. The presenter's view
 * field is set both when the presenter is created and again in onCreate, so its callbacks reach
 * the current fragment instance. On success the fragment starts the user subscriptions service and
 * navigates up, while failures appear as a toast or an info dialog depending on which callback the
 * presenter calls. Back presses and the no-registration link both go to settings, and other
 * controls lead to the ranking screen or an external password recovery page.
 */
package com.pelratec.experts.forecast.features.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.textfield.TextInputEditText
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.setOnRightDrawableClickListener
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.ui.view.NoChangingBackgroundTextInputLayout
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator

class LoginFragment : PresenterFragment(), LoginView {

    companion object {

    }

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    override fun getBasePresenter(): BasePresenter<*> = presenter

    @ProvidePresenter
    fun createPresenter(): LoginPresenter {
        // The presenter is obtained from the fragment's scope, and its view is assigned by hand
        // because every presenter callback goes through that field.
        val presenter = getOrOpenScope().getInstance(LoginPresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained presenter still points at the previous fragment, so attach this one.
        presenter.view = this

        // Created enabled, so a back press always goes to settings instead of popping the back
        // stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ApplicationNavigator.navigateToSettings(findNavController())
            }
        }

        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_login_user, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RxBaseActivity).setupParent(view.findViewById<ScrollView>(R.id.login_user_view))
        // Must run after inflation because initUiElements looks up every control through
        // requireView.
        initUiElements()
    }

    /*
        =======================
        Login feature
        =======================
     */

    private fun onLoginClicked() {
        // Validation runs first so that empty fields get inline errors and no request is sent; the
        // texts are read again only once it passes.
        if (validateInput()) {
            val login = requireView().findViewById<TextInputEditText>(R.id.input_login).text.toString()
            val pass = requireView().findViewById<TextInputEditText>(R.id.input_password).text.toString()
            presenter.authorizeUser(login, pass)
        }
    }


    /**
     * Start user subscriptions service and go back
     */
    override fun onSuccessfulLogin() {
        // Called by the presenter after the user info request succeeds, including when that
        // request returned no user.
        val activity = requireActivity()
        ApplicationNavigator.startUserSubscriptionsService(activity)

        findNavController().navigateUp()
    }

    /**
     * Only resets the main activity state; click listeners are wired separately in initUiElements
     * from onViewCreated.
     */
    override fun initViews() {
        resetMainActivityState()
    }

    private fun initUiElements() {
        // These lookups are nullable, so a layout without these buttons simply skips their
        // listeners; the forgot-password and login field lookups below are not null-safe.
        val loginButton: AppCompatButton? = requireView().findViewById(R.id.btn_login)
        loginButton?.setOnClickListener {
            onLoginClicked()
        }

        val rankingButton: AppCompatButton? = requireView().findViewById(R.id.btn_ranking)
        rankingButton?.setOnClickListener {
            ApplicationNavigator.navigateToRanking(findNavController())
        }

        val noRegistration: TextView? = requireView().findViewById(R.id.tv_no_registration)
        noRegistration?.setOnClickListener {
            ApplicationNavigator.navigateToSettings(findNavController())
        }

        // Open password recovery page
        requireView().findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener {
            // If the fragment is detached when the click arrives, context is null and nothing is
            // opened.
            context?.run {
                ApplicationNavigator.openUrl(this, "https://sports-forecast.example/users/forgot?layout=empty")
            }
        }

        // set listener clear data
        val login = requireView().findViewById<TextInputEditText>(R.id.input_login)
        // Tapping the drawable on the right of the login field clears its text.
        login.setOnRightDrawableClickListener { v -> v.setText("") }
    }

    /**
     * Validate entered login and password
     */
    private fun validateInput(): Boolean {
        val login = requireView().findViewById<TextInputEditText>(R.id.input_login).text.toString()
        val pass = requireView().findViewById<TextInputEditText>(R.id.input_password).text.toString()
        // Both fields are checked every time, so both errors can show at once, and a field that is
        // now filled has its old error cleared. Example: empty login and password "x" gives a
        // login error, a cleared password error and false.
        var result = true
        if (login.isEmpty()) {
            result = false
            requireView().findViewById<NoChangingBackgroundTextInputLayout>(R.id.input_login_layout).error = getString(R.string.login_msg_no_login)
        } else {
            requireView().findViewById<NoChangingBackgroundTextInputLayout>(R.id.input_login_layout).error = null
        }
        if (pass.isEmpty()) {
            result = false
            requireView().findViewById<NoChangingBackgroundTextInputLayout>(R.id.input_password_layout).error = getString(R.string.login_msg_no_pass)
        } else {
            requireView().findViewById<NoChangingBackgroundTextInputLayout>(R.id.input_password_layout).error = null
        }
        return result
    }

    /**
     * Show error message as a toast
     */
    override fun showError(errorMessage: String?) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }


    /**
     * Handle login error
     */
    override fun showUnableToAuthorizeDialog(msg: String?) {
        // A null message, such as missing details on a login response without a hash, falls back
        // to the blocked-account text; an empty string is shown as it is.
        val text = if (msg == null) getString(R.string.login_msg_error_blocked) else msg
        DialogHelper.showInfoDialog(this, getString(R.string.login_msg_error), text)
    }

    override fun showErrorResultDialog(errorMessage: String?) {
        // Unlike the dialog above, an empty message is treated like null here; the presenter sends
        // "" for any error that is not a ForecastException, so such errors show the fatal app
        // error text.
        val message = if (errorMessage.isNullOrEmpty()) getString(R.string.app_err_fatal) else errorMessage
        DialogHelper.showInfoDialog(this, getString(R.string.login_msg_error), message)
    }
}
