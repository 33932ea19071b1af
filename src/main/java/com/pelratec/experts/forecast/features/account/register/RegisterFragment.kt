/*
 * Registration screen: collects login, password, email, name and phone, checks them locally, and
 * hands valid input to RegisterPresenter, which answers through the RegisterView methods here.
 * Moxy creates the presenter through providePresenter from the fragment's scope, and the
 * presenter's view field is pointed at this fragment both there and in onViewCreated. Field errors
 * appear on their layouts during validation and are cleared as the user edits. A successful
 * registration opens a dialog whose confirmation navigates up.
 */
package com.pelratec.experts.forecast.features.account.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.auth.api.credentials.Credential
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.fromHtmlText
import com.pelratec.experts.forecast.commons.extensions.setOnRightDrawableClickListener
import com.pelratec.experts.forecast.commons.extensions.withStarSuffix
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.dialog.CommonSimpleDialog
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.account.utils.AccountInfoValidator

import kotlinx.android.synthetic.main.fr_register_user.*

class RegisterFragment: PresenterFragment(), RegisterView{

    // Filled by Moxy through RegisterFragment$$PresentersBinder, which calls providePresenter.
    @InjectPresenter
    lateinit var presenter: RegisterPresenter

    // Login and password of the last submitted attempt, built as a Play services Credential.
    private var credential: Credential? = null

    /************* BaseView  */

    override fun showError(errorMessage: String?) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /************* Base PresenterFragment  */

    @ProvidePresenter
    fun providePresenter(): RegisterPresenter{
        // The presenter comes from this fragment's scope, and its own view field is set because
        // the presenter calls the view directly.
        val fragmentScope = getOrOpenScope()
        val presenter = fragmentScope.getInstance(RegisterPresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getOrOpenScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_register_user, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again here because Moxy can keep a presenter for a new fragment instance without
        // calling providePresenter again, and the lateinit field must point at the live view.
        presenter.view = this
        val activity = requireMainActivity()
        activity.setupParent(register_user_view)
        initUiElements()
    }

    override fun initViews() {
        resetMainActivityState()
    }

    /************* RegisterView  */

    override fun showSuccessRegistrationDialog() {

        // Confirming the success dialog leaves the registration screen.
        val listener = object : CommonSimpleDialog.SimpleDialogListener {
            override fun onConfirm() {
                navigateBack()
            }
        }

        val title = getString(R.string.register_msg_success)
        val details = getString(R.string.register_msg_success_details)

        DialogHelper.showSimpleDialog(this, title, details, listener)
    }

    override fun showErrorDialog(errorMessage: String?) {

        val title = getString(R.string.login_msg_error)
        // The presenter passes null for any error that is not a ForecastException, so the generic
        // fatal text is shown instead.
        val msg =  errorMessage ?: getString(R.string.app_err_fatal)

        DialogHelper.showInfoDialog(this, title, msg)
    }

    /************* Private  */

    private fun setHints(){

        // Only email, password and login get the star suffix; these are the fields validateInput
        // checks.
        reg_input_name.hint =
                getString(R.string.register_placehldr_name)

        reg_input_phone.hint =
                getString(R.string.edit_user_phone_lbl)

        reg_input_email.hint =
                getString(R.string.register_placehldr_email_big).withStarSuffix()

        reg_input_password.hint =
                getString(R.string.register_placehldr_pass).withStarSuffix()

        reg_input_login.hint =
                getString(R.string.register_placehldr_log).withStarSuffix()
    }

    private fun setupAgreementText(){
        val s = fromHtmlText(getString(R.string.register_agreement))
        reg_agreement_text.text = s
        // Without LinkMovementMethod the links in the HTML agreement text would not respond to
        // taps.
        reg_agreement_text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initUiElements(){
        setupAgreementText()
        setHints()

        reg_btn_register?.setOnClickListener {
            submitRegistration()
        }

        reg_back_link?.setOnClickListener {
            navigateBack()
        }

        // A click only hides the agreement error; showing it is left to validateInput.
        reg_agreement_checkbox.setOnClickListener {
            if(isAgreementChecked()){
                reg_agreement_error.visibility = View.INVISIBLE
            }
        }

        // Typing in a field clears that field's validation error.
        reg_input_login.addTextChangedListener(object : AbstractWatcher(){
            override fun afterTextChanged(s: Editable?) {
                reg_layout_login.error = null
            }
        })

        reg_input_password.addTextChangedListener(object : AbstractWatcher(){
            override fun afterTextChanged(s: Editable?) {
                reg_layout_password.error = null
            }
        })

        reg_input_email.addTextChangedListener(object : AbstractWatcher(){
            override fun afterTextChanged(s: Editable?) {
                reg_layout_email.error = null
            }
        })

        // The right drawable clears login, email and phone; password has no such handler.
        reg_input_login.setOnRightDrawableClickListener { it.setText("") }
        reg_input_email.setOnRightDrawableClickListener { it.setText("") }
        reg_input_phone.setOnRightDrawableClickListener { it.setText("") }
    }

    private fun navigateBack(){
        findNavController().navigateUp()
    }

    private fun submitRegistration(){

        if(validateInput()){

            val login = reg_input_login.text.toString()
            val pass = reg_input_password.text.toString()
            val name = reg_input_name.text.toString()
            val email = reg_input_email.text.toString()
            val phone = reg_input_phone.text.toString()

            // The password is kept in the credential here and never reaches the view state.
            credential = Credential.Builder(login).setPassword(pass).build()
            // The argument order differs from the read order above: login, name, email, pass,
            // phone.
            presenter.registerUserAsync(login, name, email, pass, phone)
        }
    }

    private fun isAgreementChecked() = reg_agreement_checkbox.isChecked

    private fun validateInput(): Boolean{

        val login = reg_input_login.text.toString()
        val pass = reg_input_password.text.toString()
        val email = reg_input_email.text.toString()
        val context = getActivity()?.baseContext ?: return true

        // Each error is set even after an earlier field failed, so all problems show at once,
        // while isValid only carries the first failure. With an empty login and a bad email, both
        // layouts show errors and isValid stays false.
        reg_layout_login.error = AccountInfoValidator.getLoginError(login, context)
        var isValid = AccountInfoValidator.isLoginFilled(login)

        reg_layout_email.error = AccountInfoValidator.getEmailError(email, context)
        if(isValid) isValid = AccountInfoValidator.isEmailValid(email)

        reg_layout_password.error = AccountInfoValidator.getPasswordError(pass, context)
        if(isValid) isValid = AccountInfoValidator.isPasswordValid(pass)

        // The agreement error is shown or hidden on each submit, whatever the field results.
        reg_agreement_error.visibility = if(isAgreementChecked()) View.INVISIBLE else View.VISIBLE
        if(isValid) isValid = isAgreementChecked()

        return isValid
    }

    // Stubs the other two TextWatcher methods so listeners only override afterTextChanged.
    abstract class AbstractWatcher: TextWatcher{

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    companion object
}
