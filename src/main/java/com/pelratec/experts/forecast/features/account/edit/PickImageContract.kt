/*
 * Launches the chooser intent built by the given UserImageCaptureExtension and returns the picked
 * content Uri. It returns null when the result is not OK or has no intent.
 */
package com.pelratec.experts.forecast.features.account.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.pelratec.experts.forecast.features.account.utils.UserImageCaptureExtension

class PickImageContract : ActivityResultContract<UserImageCaptureExtension, Uri>() {
    override fun createIntent(context: Context, input: UserImageCaptureExtension): Intent {
        // The non-null assertion throws if the extension returns no intent.
        return input.createChooserIntent(context)!!
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.data
        } else {
            null
        }
    }
}
