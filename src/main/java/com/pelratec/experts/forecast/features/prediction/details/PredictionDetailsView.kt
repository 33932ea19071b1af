/*
 * Declares the screen operations this feature adds to BaseView; PredictionDetailsView$$State
 * mirrors each of them with a recorded command.
 */
package com.pelratec.experts.forecast.features.prediction.details

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Prediction

interface PredictionDetailsView:BaseView {

    fun openAuthorProfileScreen(userId:Long)

    fun showComplaintAcceptedMsg()

    fun showComplaintNotAcceptedMsg()

    fun showPredictionDetails(prediction: Prediction)

}
