/*
 * One chart point: a Float bank value for an Int day.
 */
package com.pelratec.experts.forecast.data.api.model

data class AChartValue(
    val bank: Float,
    val day: Int,
)
