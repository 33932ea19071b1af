/*
 * Builds intents for getting an image: createChooserIntent puts a gallery pick from external media
 * into a system chooser and adds a camera capture as an extra initial choice, so one chooser
 * offers both.
 */
package com.pelratec.experts.forecast.features.account.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.fragment.app.Fragment

class UserImageCaptureExtension(private val fragment : Fragment) {

    var imagePath : String? = null
        private set

    var imageUri : Uri? = null
        private set

    private fun createPickIntent() : Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * The pick intent is the chooser's target, and the capture intent goes into
     * EXTRA_INITIAL_INTENTS, which the chooser lists alongside the pick targets; the chooser has
     * no title.
     */
    fun createChooserIntent(context : Context) : Intent? {
        var chooserIntent  : Intent? = null

        var intentList : MutableList<Parcelable> = ArrayList()

        val pickIntent = createPickIntent()

        intentList.add(createCaptureIntent())

        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(pickIntent, null)
            chooserIntent!!.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }
        return chooserIntent
    }

    fun createCaptureIntent() : Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }
}
