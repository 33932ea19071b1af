/*
 * Shows login information as a bottom sheet whose collapsed height matches the inflated content,
 * closed by its single button.
 */
package ru.evtatia.sdk.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.PrimaryButtonView
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBaseBottomSheetDialogFragment
import ru.evtatia.sdk.gui.widgetV2.dialog.getBottomSheetBehavior

internal class LoginInformationDialog : YmBaseBottomSheetDialogFragment() {

    companion object {

        /**
         * Class simple name, used as the fragment tag when showing.
         */
        val TAG = LoginInformationDialog::class.java.simpleName

        /**
         * Each call creates a new instance, without checking for one already shown under TAG.
         */
        fun show(manager: FragmentManager) {
            LoginInformationDialog().show(manager, TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The two-argument inflate attaches to a non-null container and returns that container
        // instead of the layout root.
        val view = inflater.inflate(R.layout.auth_login_information, container)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Size the collapsed sheet to the laid-out content
        attachListener {
            // Peek height equal to the content height shows the whole layout when collapsed.
            getBottomSheetBehavior().setPeekHeight(view.measuredHeight)
        }

        // The view from onCreateView is set by now, so the non-null assertion holds.
        this.view!!.findViewById<PrimaryButtonView>(R.id.button).setOnClickListener { dismiss() }
    }
}
