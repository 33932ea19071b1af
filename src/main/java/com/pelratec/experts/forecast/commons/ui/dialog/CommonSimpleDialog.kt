package com.pelratec.experts.forecast.commons.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide

/**
 * Same layout contract as the result dialog but without an image and with an optional cancel
 * button.
 */
class CommonSimpleDialog(
    private val title: String,
    private val body: String,
    private val listener: SimpleDialogListener? = null,
    private val showCancelBtn: Boolean = true,
) : DialogFragment() {
    /**
     * The listener is optional; dismiss runs whether or not one was given.
     */
    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Cancel only closes the dialog and never calls the listener.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity the let yields null and the elvis below throws.
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it, R.style.RoundedAlertDialog)
            // Get the layout inflater
            val inflater = requireActivity().layoutInflater

            val view = inflater.inflate(R.layout.v_common_dialog, null)
            view.findViewById<TextView>(R.id.txtTitle).text = title
            view.findViewById<TextView>(R.id.txtBody).text = body
            view.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener { onConfirmClick(it) }
            // When showCancelBtn is false the button is hidden and gets no click handler.
            view.findViewById<AppCompatButton>(R.id.btnCancel).also {
                if (showCancelBtn) {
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

    interface SimpleDialogListener {
        fun onConfirm()
    }

}
