package com.pelratec.experts.forecast.features.contest

import com.pelratec.experts.forecast.commons.mvp.BaseView

/**
 * Marker view contract for the contest list, adding nothing to BaseView.
 */
interface ContestListView : BaseView
