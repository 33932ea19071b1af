/*
 * Static shortcuts that build and show the common dialogs on a fragment's child fragment manager
 * under the tag "dialog". The simple and info dialogs both hide the cancel button; they differ
 * only in whether a listener is passed.
 */
package com.pelratec.experts.forecast.commons.ui.dialog

import androidx.fragment.app.Fragment

class DialogHelper {
    companion object {
        fun showSimpleDialog(fragment: Fragment, title: String, body: String, listener: CommonSimpleDialog.SimpleDialogListener?) {
            CommonSimpleDialog(title, body, listener, false).show(fragment.childFragmentManager, "dialog")
        }

        fun showInfoDialog(fragment: Fragment, title: String, body: String) {
            CommonSimpleDialog(title, body, null, false).show(fragment.childFragmentManager, "dialog")
        }

        fun showResultDialog(fragment: Fragment, title: String, body: String, result: Boolean, listener: CommonResultDialog.ResultDialogListener? = null) {
            CommonResultDialog(title, body, listener, result).show(fragment.childFragmentManager, "dialog")
        }

    }
}
