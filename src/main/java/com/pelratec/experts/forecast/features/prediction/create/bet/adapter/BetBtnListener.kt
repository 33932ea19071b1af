/*
 * Reports a tap on a coefficient row, along with the row's adapter position.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import com.pelratec.experts.forecast.model.LineCoef

interface BetBtnListener {
    fun onBetClick(item: LineCoef, position: Int)
}
