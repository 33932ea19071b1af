/*
 * Base Throwable for forecast errors, exposing its constructor message through message.
 */
package com.pelratec.experts.forecast.commons.exceptions

open class ForecastException (override val message: String) : Throwable()
