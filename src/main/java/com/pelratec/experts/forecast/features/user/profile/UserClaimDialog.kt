/*
 * Shows a rounded alert dialog in which the user picks one of four claim reasons by radio button
 * and submits it to the parent fragment. Checking a button stores its label in reasonText, and its
 * observer enables the send button once the value is non-null. Sending passes the stored text to
 * the parent's ClaimDialogListener, hides the keyboard and dismisses the dialog. Cancel only
 * dismisses.
 */
package com.pelratec.experts.forecast.features.user.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import kotlin.properties.Delegates

class UserClaimDialog : DialogFragment() {
    // The fragment that shows this dialog on its child fragment manager, also after the dialog is
    // re-created.
    private val listener get() = requireParentFragment() as ClaimDialogListener
    /**
     * Setting null never disables the button again. The observer needs sendClaimBtn assigned
     * first, which holds because the radio listeners are attached after it is found.
     */
    private var reasonText: String? by Delegates.observable(null, { kProperty, oldValue, newValue ->
        if (newValue != null)
            sendClaimBtn.isEnabled = true
    })

    interface ClaimDialogListener {
        fun onClaimSubmitted(claimText: String)
    }

    lateinit var sendClaimBtn: AppCompatButton
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is null when the fragment is not attached. In that case an
        // IllegalStateException is thrown instead of building a dialog.
        return activity?.let { act ->
            val builder = AlertDialog.Builder(act, R.style.RoundedAlertDialog)
            // Get the layout inflater
            val inflater = requireActivity().layoutInflater
            val dialogLayout = inflater.inflate(R.layout.fr_user_claim, null)
            sendClaimBtn = dialogLayout.findViewById(R.id.user_clam_btn_add)
            val cancelBtn = dialogLayout.findViewById<AppCompatButton>(R.id.user_claim_cancel_btn)
            val claim4Button: AppCompatRadioButton = dialogLayout.findViewById(R.id.user_claim_4_radio_button)
            val claim3Button: AppCompatRadioButton = dialogLayout.findViewById(R.id.user_claim_3_radio_button)
            val claim2Button: AppCompatRadioButton = dialogLayout.findViewById(R.id.user_claim_2_radio_button)
            val claim1Button: AppCompatRadioButton = dialogLayout.findViewById(R.id.user_claim_1_radio_button)
            claim4Button.setOnCheckedChangeListener { compoundButton, isChecked ->
                selectReason(isChecked, compoundButton)
            }
            claim3Button.setOnCheckedChangeListener { compoundButton, isChecked ->
                selectReason(isChecked, compoundButton)
            }
            claim2Button.setOnCheckedChangeListener { compoundButton, isChecked ->
                selectReason(isChecked, compoundButton)
            }
            claim1Button.setOnCheckedChangeListener { compoundButton, isChecked ->
                selectReason(isChecked, compoundButton)
            }
            // If the layout leaves the button enabled before any reason is chosen, a click
            // dismisses without submitting, because reasonText is still null.
            sendClaimBtn.setOnClickListener {
                if (it.isEnabled) {
                    val reason = reasonText
                    if (reason != null) {
                        // listener casts requireParentFragment() on each access. A parent that
                        // does not implement ClaimDialogListener fails here with a
                        // ClassCastException.
                        listener.onClaimSubmitted(reason)
                    }
                    ApplicationUtils.hideKeyboard(activity, dialogLayout)
                    dismiss()
                }
            }
            cancelBtn.setOnClickListener {
                dismiss()
            }

            builder.setView(dialogLayout)

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }



    /**
     * Uncheck events are ignored, so reasonText keeps the label of the last checked button. For
     * example, checking claim 2 after claim 4 stores claim 2's text.
     */
    private fun selectReason(isChecked: Boolean, v: CompoundButton) {
        if (isChecked) {
            reasonText = v.text.toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
