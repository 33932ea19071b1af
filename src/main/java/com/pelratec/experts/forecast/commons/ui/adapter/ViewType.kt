/*
 * Lets each list item report which delegate adapter renders it.
 */
package com.pelratec.experts.forecast.commons.ui.adapter

interface ViewType {
    fun getViewType(): Int
}
