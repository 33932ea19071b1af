/*
 * Shows a one-button result dialog with a title, a body and a success or failure image chosen from
 * a boolean. The constructor values are stored as fragment arguments, onCreateDialog reads them
 * back into an inflated layout, and the confirm button calls the optional listener before
 * dismissing.
 */
package com.pelratec.experts.forecast.commons.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pelratec.experts.forecast.R

class CommonResultDialog(
    title: String = "",
    body: String = "",
    private val listener: ResultDialogListener? = null,
    result: Boolean = false
) : DialogFragment() {
    // Kept in the arguments, which a dialog re-created by the fragment manager gets back; the
    // listener is not, so confirming a re-created dialog only closes it.
    init {
        arguments = bundleOf("title" to title, "body" to body, "result" to result)
    }

    /**
     * Calls the listener before dismissing; the clicked view is not used.
     */
    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }


    /**
     * Builds the dialog only while attached to an activity; with no activity the let block gives
     * null and the return throws IllegalStateException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it, R.style.RoundedAlertDialog)
            // Get the layout inflater
            val inflater = requireActivity().layoutInflater

            // Arguments are always set in init, so requireArguments does not throw here.
            val view = inflater.inflate(R.layout.v_common_result_dialog, null)
            view.findViewById<TextView>(R.id.txtTitle).text = requireArguments().getString("title")
            view.findViewById<TextView>(R.id.txtBody).text = requireArguments().getString("body")
            view.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener { onConfirmClick(it) }
            val imgView = view.findViewById<ImageView>(R.id.dlg_result_img)
            // True shows the check image, false the error image.
            setResultImage(imgView, requireArguments().getBoolean("result"))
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

    private fun setResultImage(imgView: ImageView, resultStatus: Boolean) {
        imgView.setImageResource(
            if (resultStatus) {
                R.drawable.ic_check_sucess
            } else {
                R.drawable.ic_error_cancelled
            }
        )
    }

    /**
     * Called only from the confirm button; closing the dialog any other way does not reach it.
     */
    interface ResultDialogListener {
        fun onConfirm()
    }

}
