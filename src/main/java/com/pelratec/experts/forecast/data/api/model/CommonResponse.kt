/*
 * Holds a status and a message with no payload, and the message defaults to an empty string.
 */
package com.pelratec.experts.forecast.data.api.model

class CommonResponse( val status: Boolean,  val message: String = "")
