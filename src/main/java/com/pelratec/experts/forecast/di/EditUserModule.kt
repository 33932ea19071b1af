/*
 * Provides one UserImageCaptureExtension, built once when the module is constructed, to anything
 * that injects that type.
 */
package com.pelratec.experts.forecast.di

import androidx.fragment.app.Fragment
import com.pelratec.experts.forecast.features.account.utils.UserImageCaptureExtension
import toothpick.config.Module

class EditUserModule : Module() {
    private val imageCaptureExtension = UserImageCaptureExtension(Fragment())

    init {
        bind(UserImageCaptureExtension::class.java).toInstance(imageCaptureExtension)
    }
}
