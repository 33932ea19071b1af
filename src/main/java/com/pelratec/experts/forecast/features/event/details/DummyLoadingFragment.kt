/*
 * Shows a static placeholder by inflating the layout id stored in its arguments, which must be
 * present: without arguments the !! throws.
 */
package com.pelratec.experts.forecast.features.event.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class DummyLoadingFragment: Fragment() {

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resId = arguments?.getInt("com.pelratec.experts.forecast.features.event.details.id")
        return inflater.inflate(resId!!, container, false)
    }
}
