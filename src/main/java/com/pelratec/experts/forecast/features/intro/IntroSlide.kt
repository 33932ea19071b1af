/*
 * Shows whatever layout resource it is given. newInstance stores the id in the arguments bundle,
 * onCreate reads it back into a field, and onCreateView inflates it. Because the id travels in the
 * arguments, a fragment the system recreates gets the same layout.
 */
package com.pelratec.experts.forecast.features.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class IntroSlide : Fragment() {

    /**
     * Filled from the arguments in onCreate, which runs before onCreateView reads it.
     */
    private var layoutResId: Int = 0

    companion object {
        fun newInstance(layoutResId: Int): IntroSlide {
            val slide = IntroSlide()
            val args = Bundle().apply {
                putInt("layoutResId", layoutResId)
            }
            slide.arguments = args
            return slide
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments
                ?.takeIf { it.containsKey("layoutResId") }
                ?.let {  layoutResId = it.getInt("layoutResId")  }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(layoutResId, container, false);
    }

}
