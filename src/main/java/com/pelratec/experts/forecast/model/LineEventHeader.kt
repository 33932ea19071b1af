/*
 * List item carrying an optional date and reporting view type 1.
 */
package com.pelratec.experts.forecast.model

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

class LineEventHeader(val eventDate: String?) : ViewType {
    override fun getViewType(): Int = 1
}
