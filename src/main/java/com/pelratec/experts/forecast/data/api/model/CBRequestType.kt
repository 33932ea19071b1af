/*
 * Enumerates three request scopes, whose ordinal order is ALL, LIVE, FUTURE.
 */
package com.pelratec.experts.forecast.data.api.model

enum class CBRequestType{
	ALL, LIVE, FUTURE
}
