/*
 * Holds the fields that every login step shares. Because the class is abstract, Gson builds
 * concrete steps only through the deserializer attached by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.deserializer.LoginProcessDeserializer

/**
 * One step of the login process; its "step" field picks the subclass ([LoginProcessDeserializer]).
 * Written from its subclasses and that deserializer (missing from the first commit): it holds the
 * fields every step carries.
 */
@JsonAdapter(LoginProcessDeserializer::class)
abstract class LoginProcess {
    abstract val id: String
    /**
     * OffsetDateTime from threetenbp, which keeps the offset sent in the JSON string instead of
     * converting it to local time.
     */
    abstract val expireAt: OffsetDateTime
    abstract val addToBackStack: Boolean
}
