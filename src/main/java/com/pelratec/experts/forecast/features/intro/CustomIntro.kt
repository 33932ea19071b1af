/*
 * Shows a five-page onboarding carousel built on AppIntro, where each page is an IntroSlide
 * inflating one layout, and closes the activity whether the user finishes or skips.
 */
package com.pelratec.experts.forecast.features.intro

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.github.appintro.AppIntro
import com.github.appintro.AppIntroPageTransformerType
import com.pelratec.experts.forecast.R

class CustomIntro : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pages appear in the order they are added here, so reordering these calls reorders the
        // carousel.
        addSlide(IntroSlide.newInstance(R.layout.intro_welcome))
        addSlide(IntroSlide.newInstance(R.layout.intro_best_bets))
        addSlide(IntroSlide.newInstance(R.layout.intro_buy_subscr))
        addSlide(IntroSlide.newInstance(R.layout.intro_capper))
        addSlide(IntroSlide.newInstance(R.layout.intro_promos))

        showStatusBar(true)
        setTransformer(AppIntroPageTransformerType.Flow)
    }

    /**
     * Done and skip end the same way: finish closes the intro activity, so back does not return to
     * it.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }
}
