/*
 * Validates account form fields as checks over nullable strings, with getters that turn a failed
 * check into a localized message from the app's string resources. Each get…Error returns null when
 * its check passes and the resource text otherwise.
 */
package com.pelratec.experts.forecast.features.account.utils

import android.content.Context
import com.pelratec.experts.forecast.R
import java.util.regex.Pattern

class AccountInfoValidator {

    companion object {
        private val minPasswordLength = 5

        private val emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]" +
                "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9]" +
                "[a-zA-Z0-9\\-]{0,25})+")

        fun isBirthdayFilled(birthday : String?) : Boolean = !birthday.isNullOrEmpty() and !birthday.isNullOrBlank()

        fun isEmailValid(email: String?): Boolean = !email.isNullOrEmpty() and !email.isNullOrBlank() &&
                emailPattern.matcher(email).matches()

        fun getBirthdayError(bd : String?, ctx : Context) : String? = if (isBirthdayFilled(bd)) null else ctx.getString(R.string.register_msg_no_bd)
        fun getPasswordMatchError(pass1: String?, pass2: String?, ctx: Context): String? = if (arePasswordsFilled(pass1, pass2)) null else ctx.getString(R.string.edit_user_msg_no_password)
        fun getPhoneError(phone: String?, ctx: Context): String? = if (isPhoneFilled(phone)) null else ctx.getString(R.string.edit_user_msg_no_phone)
        fun getEmailError(email: String?, ctx: Context): String? = if (isEmailValid(email)) null else ctx.getString(R.string.register_msg_email_incorrect)
        fun getLoginError(login: String?, ctx: Context): String? = if (isLoginFilled(login)) null else ctx.getString(R.string.register_msg_no_login)
        fun getPasswordError(password: String?, ctx: Context): String? = if (isPasswordValid(password)) null else ctx.getString(R.string.register_msg_no_password)
        fun getNameError(username: String?, ctx: Context): String? = if (isNameFilled(username)) null else ctx.getString(R.string.register_msg_no_name)

        fun isLoginFilled(login: String?): Boolean = !login.isNullOrEmpty() and !login.isNullOrBlank()
        /**
         * Checks only that both are present or both are absent, not that they are equal: (null,
         * "") gives true, ("abc", null) gives false, and a whitespace-only value counts as present
         * here.
         */
        fun arePasswordsFilled(pass1: String?, pass2: String?): Boolean = (pass1.isNullOrEmpty()
                and pass2.isNullOrEmpty()) or (!pass1.isNullOrEmpty() and !pass2.isNullOrEmpty())

        /**
         * The elvis binds tighter than >=, so a null length counts as 0; five spaces fail the
         * blank check, and "abcd" fails at four characters against the minimum of 5.
         */
        fun isPasswordValid(password: String?): Boolean = !password.isNullOrEmpty() and !password.isNullOrBlank() and
                (password?.length ?: 0 >= minPasswordLength)

        fun isPhoneFilled(phone: String?): Boolean = !phone.isNullOrEmpty() and !phone.isNullOrBlank()

        fun isNameFilled(username: String?): Boolean = !username.isNullOrEmpty() and !username.isNullOrBlank()
    }
}
