/*
 * A ForecastException subtype; its message is passed to the base.
 */
package com.pelratec.experts.forecast.commons.exceptions

class NoDataCorrectStatusException (override val message: String) : ForecastException(message)
