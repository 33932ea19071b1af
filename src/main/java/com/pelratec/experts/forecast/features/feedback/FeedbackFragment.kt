/*
 * A bottom sheet that asks the user for a one-to-five star rating and an optional message.
 * Injection happens in onAttach, the sheet style is set in onCreate, and setupDialog inflates the
 * layout and then wires the click handlers. Star state lives only in each view's isSelected flag,
 * and the rating is counted from it. Submitting needs at least one selected star; it logs the
 * name, rating and message, then marks feedback as requested and dismisses. Closing sets the same
 * flag without logging anything.
 */
package com.pelratec.experts.forecast.features.feedback

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import javax.inject.Inject
import kotlinx.android.synthetic.main.fr_feedback.*

class FeedbackFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var logger: FirebaseEventLogger
    @Inject
    lateinit var prefHelper: PreferencesHelper

    // Order matters here: index i is the star the user sees as number i + 1, and onStarClick
    // relies on this.
    private val stars: MutableList<View> = mutableListOf()
    // The rating is recomputed on every read; after a tap on the third star it is 3.
    private val selectedStarCount: Int
        get()  = stars.count { it.isSelected }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        openApplicationScope().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it is set here rather
        // than in setupDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(requireContext(), R.layout.fr_feedback, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTransparent
            )
        )
        setupListeners(dialog)
    }

    private fun setupListeners(dialog: Dialog) {

        // Synthetic view ids are resolved against the dialog, because the layout is the dialog's
        // content and not a fragment view.
        with(dialog)
        {
            stars.add(feedback_st_1 as View)
            stars.add(feedback_st_2 as View)
            stars.add(feedback_st_3 as View)
            stars.add(feedback_st_4 as View)
            stars.add(feedback_st_5 as View)

            stars.forEachIndexed { i, imageRating: View ->
                imageRating.setOnClickListener {

                    onStarClick(i, it)
                }
            }

            feedback_send.setOnClickListener {

                onSubmitClick(dialog, it)
            }

            feedback_close.setOnClickListener {

                onCloseClick(it)
            }
        }
    }

    private fun onStarClick(i: Int, view: View) {
        view.isSelected = !view.isSelected
        // Selects every star up to and including the clicked one
        for ((position, starImage: View) in stars.withIndex()) {
            // Tapping index 2 selects positions 0, 1 and 2 and clears 3 and 4, so selected stars
            // always form a prefix.
            starImage.isSelected = position <= i
        }
    }

    private fun onCloseClick(view: View) {
        // Closing records the same flag as submitting, but nothing is logged.
        prefHelper.setFeedbackRequested()
        dismiss()
    }

    private fun onSubmitClick(dialog: Dialog, view: View) {
        // With zero stars the sheet stays open and only a toast is shown.
        if (hasNoSelection()) showErrorToast() else submitFeedback(dialog)
    }

    private fun showErrorToast() {
        Toast.makeText(context, getString(R.string.app_feedback_err), Toast.LENGTH_SHORT).show()
    }

    private fun hasNoSelection() = selectedStarCount < 1

    private fun submitFeedback(dialog: Dialog) {
        val userData = prefHelper.userData
        // If there is no stored user data, an empty name is logged.
        val name = userData?.name ?: ""
        with(dialog)
        {
            logger.logUserFeedback(name, selectedStarCount, feedback_message.text.toString())
            prefHelper.setFeedbackRequested()
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
