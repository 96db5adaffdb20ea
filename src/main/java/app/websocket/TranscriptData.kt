/*
 * Field set of a single transcript mutation. Every property defaults to null, and value is a raw
 * JsonElement, so it can hold any JSON shape. TranscriptEditMutationDataSerializer handles its
 * encoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = TranscriptEditMutationDataSerializer::class)
data class TranscriptData(
    val field: String? = null,
    val value: JsonElement? = null,
    val lang: String? = null,
    val index: Int? = null,
    val text: String? = null,
    val length: Int? = null,
    val mutatorHash: String? = null,
    val speakerId: String? = null
) {
    /**
     * Uses the prefix Data, the same prefix TranscriptEditData prints, so the two look alike in
     * logs.
     */
    override fun toString(): String =
        "Data(field=$field, value=$value, lang=$lang, index=$index, text=$text, length=$length, mutatorHash=$mutatorHash, speakerId=$speakerId)"
}
