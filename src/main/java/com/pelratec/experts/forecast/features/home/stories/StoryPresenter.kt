/*
 * Presenter for the story screen; it holds an injected PreferencesHelper and adds no logic of its
 * own beyond BasePresenter.
 */
package com.pelratec.experts.forecast.features.home.stories

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class StoryPresenter : BasePresenter<StoryView>() {

    @Inject
    lateinit var preferencesHelper : PreferencesHelper

}
