/*
 * Holds a pair of float values, from and to.
 */
package com.pelratec.experts.forecast.model

data class CoefUpdates(val from: Float, val to: Float)
