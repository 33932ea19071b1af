/*
 * Calls the presenter makes on its screen, on top of the loading and error calls inherited from
 * BaseView.
 */
package com.pelratec.experts.forecast.features.prediction.create.event

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

interface EventsInLineView: BaseView {

    fun goToBetSelection()

    fun showEmptyResultDialog()

    fun showEventsInLine(events: List<ViewType>)
}
