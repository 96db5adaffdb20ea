/*
 * Serializable voice record with id, name, language and language code fields.
 */
package app.speech.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is set explicitly rather than taken from this class's package.
 */
@Serializable
@SerialName("me.ava.android.data.tts.Voice")
data class Voice(
    val id: String,

    val name: String,

    val language: String,

    val languageCode: String
)
