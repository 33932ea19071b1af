/*
 * @JsonAdapter routes every ChangePasswordProcess that Gson reads through
 * ChangePasswordProcessDeserializer, because Gson cannot instantiate this abstract class on its
 * own.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ChangePasswordProcessDeserializer

/**
 * One step of the password change process; its "step" field picks the subclass ([ChangePasswordProcessDeserializer]).
 * Written from its subclasses and that deserializer (missing from the first commit): it holds the
 * fields every step carries.
 */
@JsonAdapter(ChangePasswordProcessDeserializer::class)
abstract class ChangePasswordProcess {
    /**
     * Every step subclass overrides these three with annotated fields, so callers can read them
     * whatever the step.
     */
    abstract val id: String
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
