/*
 * Shows a confirm dialog with a title, a body and an optional cancel button. Constructor values go
 * into fragment arguments; onCreateDialog inflates the layout, fills the texts from those
 * arguments and wires the buttons, where confirm notifies the optional listener and cancel only
 * closes.
 */
package com.pelratec.experts.forecast.commons.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide

class CommonSimpleDialog(
    title: String = "",
    body: String = "",
    private val listener: SimpleDialogListener? = null,
    showCancelBtn: Boolean = true,
) : DialogFragment() {
    // Kept in the arguments, which a dialog re-created by the fragment manager gets back; the
    // listener is not, so confirming a re-created dialog only closes it.
    init {
        arguments = bundleOf("title" to title, "body" to body, "showCancelBtn" to showCancelBtn)
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Dismisses with no callback, so a listener cannot tell a cancel from the dialog being closed
     * some other way.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity the let block yields null and the return throws
        // IllegalStateException.
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it, R.style.RoundedAlertDialog)
            // Get the layout inflater
            val inflater = requireActivity().layoutInflater

            val view = inflater.inflate(R.layout.v_common_dialog, null)
            view.findViewById<TextView>(R.id.txtTitle).text = requireArguments().getString("title")
            view.findViewById<TextView>(R.id.txtBody).text = requireArguments().getString("body")
            view.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener { onConfirmClick(it) }
            // When showCancelBtn is false the button is hidden with the hide extension and gets no
            // click handler; the constructor default is true, so callers pass false to hide it.
            view.findViewById<AppCompatButton>(R.id.btnCancel).also {
                if (requireArguments().getBoolean("showCancelBtn")) {
                    it.setOnClickListener { onCancelClick(it) }
                } else {
                    it.hide()
                }
            }
            builder
                .setView(view)
            // Create the AlertDialog object and return it
            builder.create()
        }

        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the confirm button calls this.
     */
    interface SimpleDialogListener {
        fun onConfirm()
    }

}
