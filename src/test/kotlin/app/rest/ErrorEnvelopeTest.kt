/*
 * Decodes the backend's error envelope and checks which wire fields are required. It uses a Json
 * that skips unknown keys.
 */
package app.rest

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ErrorEnvelopeTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aFailedCallCarriesItsErrorEnvelope() {
        // The outer custom_error_code and the nested _custom_error_code both appear as
        // customErrorCode, on different levels of the result.
        val me = json.decodeFromString(Me.serializer(), """{"ok":false,"custom_error_code":401,"error":{"error":
            {"content":{"msg":"token expired"},"_custom_error_code":7,"name":"AuthError","statusCode":401,"type":"auth"},
            "req":null,"user":null}}""")

        assertEquals(false, me.ok)
        assertEquals(401, me.customErrorCode)
        assertEquals("token expired", me.error?.error?.content?.msg)
        assertEquals(7, me.error?.error?.customErrorCode)
        assertNull(me.user)
    }

    @Test
    fun turnCredentialsNeedEveryKeyAndAnEnvelopeEveryField() {
        // The object lacks custom_error_code and error, and decoding throws even with an empty
        // credentials list, so neither key has a default.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(TurnCredentials.serializer(), """{"ok":true,"turnCredentials":[]}""")
        }
        // ErrorX without _custom_error_code throws. ignoreUnknownKeys only allows extra keys, not
        // missing ones.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(ErrorX.serializer(), """{"content":null,"name":"E","statusCode":500,"type":"x"}""")
        }
    }
}
