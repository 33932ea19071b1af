/*
 * Declares the calls EventInTopPresenter makes on the top events screen: the list, the empty text,
 * navigation and the cart.
 */
package com.pelratec.experts.forecast.features.event.top.view

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Event

/**
 * View contract for the top events list driven by EventInTopPresenter.
 */
interface EventInTopView : BaseView {

    fun showEmptyState()

    fun hideEmptyState()

    fun showEvents(events: List<Event>)

    fun openEventDetails(eventId: Long)

    fun onCartLoaded()
}
