/*
 * Callback that reports which list position's remove button was clicked.
 */
package com.pelratec.experts.forecast.features.info.notification

interface OnRemoveBtnClickListener {

    fun onRemoveClick(pos : Int)
}
