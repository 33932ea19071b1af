/*
 * Adds to the base view a callback that receives a fully loaded event.
 */
package com.pelratec.experts.forecast.features.event.details

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Event

interface EventDetailsView : BaseView {

    fun showFullEventDetails(data: Event)
}
