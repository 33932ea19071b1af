/*
 * @JsonAdapter makes Gson read every ChangeEmailProcess through ChangeEmailProcessDeserializer;
 * Gson could not build this abstract class by reflection.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ChangeEmailProcessDeserializer

/**
 * One step of the email change process; its "step" field picks the subclass ([ChangeEmailProcessDeserializer]).
 * Written from its subclasses and that deserializer (missing from the first commit): it holds the
 * fields every step carries.
 */
@JsonAdapter(ChangeEmailProcessDeserializer::class)
abstract class ChangeEmailProcess {
    abstract val id: String
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
