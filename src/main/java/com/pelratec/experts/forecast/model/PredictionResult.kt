/*
 * Maps numeric codes to outcomes; fromIntValue falls back to IN_PROGRESS for null or unknown
 * codes, so -1 gives LOSE and 7 gives IN_PROGRESS.
 */
package com.pelratec.experts.forecast.model

enum class PredictionResult(val intValue: Int) {
    WIN(1),
    LOSE(-1),
    DRAW(0),
    IN_PROGRESS(2);

    companion object {
        fun fromIntValue(intValue: Int?): PredictionResult {
            var orDefault = IN_PROGRESS
            for (predictionResult in values())
                if (intValue != null && predictionResult.intValue == intValue) {
                    orDefault = predictionResult
                }
            return orDefault
        }
    }
}
