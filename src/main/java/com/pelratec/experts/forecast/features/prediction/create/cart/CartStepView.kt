/*
 * Declares the two submission callbacks the cart presenter sends: a parsed result, or an error
 * message.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.AddPredictionResult

interface CartStepView : BaseView {
    fun processAddPredictionResult(addPredictionResult: AddPredictionResult?)
    fun showAddPredictionError(error: String?)
}
