/*
 * Checks the bundled auth SDK's JSON and Parcel rules without any screen or server. Requests are
 * serialized through their base type, and the JSON tree is compared. Process JSON is read back
 * through the base class, and the test checks the subclass the "step" picks. An unknown or missing
 * step must throw UpdateRequiredException. Parcelable models are written to a Parcel, rewound and
 * read back through their CREATOR, and must compare equal to the original.
 */
package com.pelratec.experts.forecast.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeAppleRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginOauthRequest
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest
import ru.evtatia.sdk.auth.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.Scope
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount

/**
 * The bundled SDK's own rules in the parts that are built: its request serializers write the
 * subtype's fields with the type tag, its process deserializers pick the class of the "step", and its
 * hand-written Parcelables read back what they write. (No app screen or server is involved.)
 */
@RunWith(RobolectricTestRunner::class)
class SdkSerializationTest {

    /**
     * A plain Gson with nothing registered, so any custom serializer or deserializer tested here
     * must come with the SDK classes themselves.
     */
    private val gson = Gson()

    /**
     * Parsed trees are compared, so key order and spacing don't matter. Passing the declared base
     * type makes Gson use that type's adapter. For example, LoginIdentifierRequest declared as
     * LoginRequest gains "type":"Identifier".
     */
    private fun assertJson(expected: String, src: Any, declared: Class<*>) =
        assertEquals(JsonParser.parseString(expected), gson.toJsonTree(src, declared))

    @Test
    fun requestSerializersWriteTheSubtypeFieldsAndItsTypeTag() {
        // The null second argument leaves no key, because Gson drops nulls by default, and
        // Origin() writes as an empty object.
        assertJson("""{"origin":{},"type":"Identifier"}""", LoginIdentifierRequest(Origin(), null), LoginRequest::class.java)
        // The enum constant SBER must be written as "Sber", and the subtype's own applicationId
        // must come before the tag is added.
        assertJson("""{"origin":{},"oauthService":"Sber","applicationId":"app-1","type":"Oauth"}""",
            LoginOauthRequest(Origin(), OauthServiceProvider.SBER, "app-1"), LoginRequest::class.java)
        // This base type writes no type tag: only the subtype's oauthService value.
        assertJson("""{"oauthService":"Apple"}""", LoginEnterOauthCodeAppleRequest(), LoginEnterOauthCodeRequest::class.java)
        assertJson("""{"origin":{},"type":"Identifier"}""", EnrollmentIdentifierRequest(Origin()), EnrollmentRequest::class.java)
        assertJson("""{"origin":{},"type":"Identifier"}""", PasswordRecoveryIdentifierRequest(Origin()), PasswordRecoveryRequest::class.java)
        assertJson("""{"loginProcessId":"lp-1","uid":"u-1","type":"Login"}""", MigrationLoginRequest("lp-1", "u-1"), MigrationRequest::class.java)
        assertJson("""{"value":"a@b.ru","type":"Raw"}""", MigrationSetEmailRawRequest("a@b.ru"), MigrationSetEmailRequest::class.java)
        assertJson("""{"id":"s-1","type":"Suggestion"}""", MigrationSetPhoneSuggestionRequest("s-1"), MigrationSetPhoneRequest::class.java)
    }

    @Test
    fun processDeserializersPickTheClassOfTheStep() {
        // Every case shares one body with only the step changed. It has no expireAt, and the tests
        // check only the chosen class and the id.
        fun <T> read(step: String, base: Class<T>): T = gson.fromJson("""{"step":"$step","id":"p-1","addToBackStack":true}""", base)

        assertEquals(LoginProcessEnterPassword::class.java, read("EnterPassword", LoginProcess::class.java).javaClass)
        // The deserializer must pick the subclass and also fill the common fields; "p-1" must
        // arrive in id.
        assertEquals("p-1", read("EnterPassword", LoginProcess::class.java).id)
        assertEquals(EnrollmentProcessSuggestAccount::class.java, read("SuggestAccount", EnrollmentProcess::class.java).javaClass)
        assertEquals(PasswordRecoveryProcessChooseAccount::class.java, read("ChooseAccount", PasswordRecoveryProcess::class.java).javaClass)
        assertEquals(ChangeEmailSetEmail::class.java, read("SetEmail", ChangeEmailProcess::class.java).javaClass)
        assertEquals(ChangePasswordSetPassword::class.java, read("SetPassword", ChangePasswordProcess::class.java).javaClass)
    }

    @Test
    fun unknownOrMissingStepMeansTheSdkNeedsAnUpdate() {
        // A step this SDK has no class for must throw UpdateRequiredException rather than yield
        // some default step.
        assertThrows(UpdateRequiredException::class.java) { gson.fromJson("""{"step":"Biometrics","id":"p-1"}""", LoginProcess::class.java) }
        // A body with no "step" key must throw in the same way, checked here on the enrollment
        // process.
        assertThrows(UpdateRequiredException::class.java) { gson.fromJson("""{"id":"p-1"}""", EnrollmentProcess::class.java) }
    }

    @Test
    fun parcelableModelsReadBackWhatTheyWrite() {
        // Writes with flags 0, then rewinds with setDataPosition(0). Without the rewind,
        // createFromParcel would read from the end of the data. The parcel is recycled only after
        // reading.
        fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }

        val scope = Scope("profile", listOf("Name", "Phone"))
        assertEquals(scope, roundTrip(scope, Scope.CREATOR))
        val failure = RulesViolationFailure(RuleViolationType.PROCESS_EXPIRED)
        assertEquals(failure, roundTrip(failure, RulesViolationFailure.CREATOR))
        // OffsetDateTime equality compares the local date-time and the offset. The value at +03:00
        // must come back with that same offset, not only the same instant.
        val resend = ErrorTooFrequentlyResend(OffsetDateTime.of(2030, 1, 2, 3, 4, 5, 0, ZoneOffset.ofHours(3)))
        assertEquals(resend, roundTrip(resend, ErrorTooFrequentlyResend.CREATOR))
    }
}
