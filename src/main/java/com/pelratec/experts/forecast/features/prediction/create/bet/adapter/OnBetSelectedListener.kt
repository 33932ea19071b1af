/*
 * Callback for when a coefficient's selection is toggled, with its list position.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import com.pelratec.experts.forecast.model.LineCoef

interface OnBetSelectedListener {
    fun onBetSelected(bet: LineCoef, position: Int)
}
