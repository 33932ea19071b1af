/*
 * Pairs a main AScore with an Int-keyed map of further AScore values in part.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALiveResult(
    val main: AScore,
    val part: Map<Int, AScore>,
)
