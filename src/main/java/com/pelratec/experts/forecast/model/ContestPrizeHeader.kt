/*
 * Data-less adapter item reporting view type 1, distinct from ContestPrize's 2.
 */
package com.pelratec.experts.forecast.model

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

class ContestPrizeHeader: ViewType {

	override fun getViewType() = 1
}
