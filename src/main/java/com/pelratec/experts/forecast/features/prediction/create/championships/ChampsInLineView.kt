/*
 * Adds to BaseView the calls the championship presenter makes for its empty state, its loaded list
 * and the move onward to event selection.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.LineChamp

interface ChampsInLineView : BaseView {
    fun showEmptyView()
    fun hideEmptyView()
    fun goToEventSelection()
    fun showChampsInLine(champs: List<LineChamp>)
}
