/*
 * Wraps a LineCoef as a CoefViewType list item, defaulting to the small coefficient cell.
 */
package com.pelratec.experts.forecast.model

import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefViewType

class CoefCoefItem(val coef: LineCoef, override val type: CoefViewType.CoefItemType = CoefViewType.CoefItemType.COEF_CELL_SMALL) : CoefViewType()
