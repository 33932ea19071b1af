/*
 * Shares the three fields that every recovery step carries. Gson builds a concrete step only
 * through the deserializer in @JsonAdapter, because it cannot instantiate an abstract class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryProcessDeserializer

/**
 * One step of the password recovery process; its "step" field picks the subclass ([PasswordRecoveryProcessDeserializer]).
 * Written from its subclasses and that deserializer (missing from the first commit): it holds the
 * fields every step carries.
 */
@JsonAdapter(PasswordRecoveryProcessDeserializer::class)
abstract class PasswordRecoveryProcess {
    abstract val id: String
    /**
     * Non-null in Kotlin, but Gson can still leave it null when the key is absent, so the
     * deserializer decides whether it is present.
     */
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
