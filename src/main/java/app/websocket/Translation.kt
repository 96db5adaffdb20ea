@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

/**
 * With target null, TranslationSerializer writes an empty object unless defaults are encoded.
 */
@Serializable(with = TranslationSerializer::class)
data class Translation(
 val target: String? = null
)
