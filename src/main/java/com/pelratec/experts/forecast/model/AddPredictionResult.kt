/*
 * Immutable result holder: a status flag, optional message and payload, plus coefficient updates
 * keyed by Long.
 */
package com.pelratec.experts.forecast.model

data class AddPredictionResult(val status: Boolean,
                               val message: String?,
                               val data: Any?,
                               val coefUpdates: Map<Long, CoefUpdates>?)
