/*
 * Declares the three fields that every enrollment step shares. Gson reaches a concrete step only
 * through the deserializer named in @JsonAdapter, because this class is abstract and Gson cannot
 * instantiate it.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentProcessDeserializer

/**
 * One step of the enrollment (registration) process; its "step" field picks the subclass ([EnrollmentProcessDeserializer]).
 * Written from its subclasses and that deserializer (missing from the first commit): it holds the
 * fields every step carries.
 */
@JsonAdapter(EnrollmentProcessDeserializer::class)
abstract class EnrollmentProcess {
    abstract val id: String
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
