/*
 * Wraps a name string as a CoefViewType item, typed COEF_NAME by default.
 */
package com.pelratec.experts.forecast.model

import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefViewType

class CoefNameItem(val name: String, override val type: CoefViewType.CoefItemType = CoefViewType.CoefItemType.COEF_NAME) : CoefViewType()
