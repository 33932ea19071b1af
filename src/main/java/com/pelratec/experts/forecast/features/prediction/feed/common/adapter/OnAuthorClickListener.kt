/*
 * Declares a listener type with no members, so implementers owe nothing.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.adapter

interface OnAuthorClickListener {

}
