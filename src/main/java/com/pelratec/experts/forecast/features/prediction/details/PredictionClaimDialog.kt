/*
 * A dialog for entering a free-text claim about a prediction, built from a custom layout with an
 * HTML statement whose links can be tapped. Submit runs validation, which sets an error on the
 * input layout. Only when validation passes is the text passed to the parent fragment's listener,
 * the keyboard hidden and the dialog dismissed. Cancel just dismisses.
 */
package com.pelratec.experts.forecast.features.prediction.details

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.fromHtmlText
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import kotlinx.android.synthetic.main.fr_bet_claim.view.*

class PredictionClaimDialog : DialogFragment() {

    // The fragment that shows this dialog on its child fragment manager, also after the dialog is
    // re-created.
    private val listener get() = requireParentFragment() as ClaimDialogListener

    // The parent fragment implements this and receives the claim text only after it passes
    // validation.
    interface ClaimDialogListener {
        fun onClaimSubmitted(claimText: String)
    }

    private fun setStatementText(tv: TextView) {
        tv.text = fromHtmlText(getString(R.string.bet_details_claim_statement1))
        // Without this movement method, links in the HTML statement are drawn but do not respond
        // to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity, R.style.RoundedAlertDialog)
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.fr_bet_claim, null)
        val statement: TextView = dialogView.findViewById(R.id.claim_statement1)
        setStatementText(statement)

        // These are the layout's own buttons, not the builder's, so the dialog closes only when
        // dismiss is called, and a failed validation leaves it open.
        dialogView.claim_submit.setOnClickListener {
            submitClaim(dialogView, this, it)
        }
        dialogView.claim_cancel.setOnClickListener {
            cancelClaim(this, it)
        }
        builder.setView(dialogView)
        return builder.create()
    }

    private fun submitClaim(dialogView: View, dialog: PredictionClaimDialog, claimSubmit: View) {
        val claimEt = dialogView.claim_text
        val claimLt = dialogView.claim_text_layout
        if (dialog.validateClaim(claimEt, claimLt)) {
            // The listener cast runs here, so a parent that does not implement ClaimDialogListener
            // throws a ClassCastException at submit time.
            dialog.listener.onClaimSubmitted(dialogView.claim_text.text.toString())
            ApplicationUtils.hideKeyboard(dialog.activity, dialogView)
            dialog.dismiss()
        }
    }

    private fun cancelClaim(dialog: PredictionClaimDialog, claimCancel: View) {
        dialog.dismiss()
    }

    // A claim must be non-empty and at least 5 characters long
    private fun validateClaim(claimEt: TextInputEditText, claimLt: TextInputLayout): Boolean {
        val claimString = claimEt.text.toString()
        if (claimString.isEmpty()) {
            claimLt.error = getString(R.string.bet_details_claim_reason_msg)
            return false
        }
        // For example, "abcd" has length 4 and gets this error, while "abcde" passes. Spaces
        // count, since the text is not trimmed.
        if (claimString.length < 5) {
            claimLt.error = getString(R.string.bet_details_claim_min_length_msg)
            return false
        }
        // Clearing the error removes any message left from an earlier failed attempt.
        claimLt.error = null
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
