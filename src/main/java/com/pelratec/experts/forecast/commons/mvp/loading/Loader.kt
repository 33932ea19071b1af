/*
 * Wraps a single View privately and exposes no members.
 */
package com.pelratec.experts.forecast.commons.mvp.loading

import android.view.View

class Loader(private val view: View) {

}
