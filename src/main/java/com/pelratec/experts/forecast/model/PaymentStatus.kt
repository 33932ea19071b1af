/*
 * Lists payment states, each tied to a status text, and maps incoming text back to a constant.
 */
package com.pelratec.experts.forecast.model

enum class PaymentStatus(val description: String) {
  SUCCEEDED("succeeded"),
  CANCELLED("canceled"),
  PENDING("pending"),
  AWAITING("waiting_for_capture"),
  ERROR("");

  companion object {
    /**
     * Null or unmatched text gives ERROR; "canceled" gives CANCELLED.
     */
    fun statusFromStr(description: String?): PaymentStatus =
        when (description) {
          SUCCEEDED.description -> SUCCEEDED
          CANCELLED.description -> CANCELLED
          PENDING.description -> PENDING
          AWAITING.description -> AWAITING
          else -> ERROR
        }
  }
}
