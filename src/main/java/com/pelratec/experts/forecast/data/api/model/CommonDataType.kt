/*
 * Shared contract for response models, where resultStatus turns a null status into false and
 * resultMessage turns a null message into an empty string.
 */
package com.pelratec.experts.forecast.data.api.model

interface CommonDataType {

    val resultMessage: String
        get() = message?.toString() ?: ""

    val resultStatus: Boolean
        get() = status ?: false

    val dataObj: Any?

    val status: Boolean?

    val message: Any?


}
