/*
 * Holds a scribe status and an optional list of scribe users, defaulting to NONE and an empty
 * list. The companion keeps the element serializers that ScribeSerializer looks up by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ScribeSerializer::class)
data class Scribe(
    val status: ScribeStatus = ScribeStatus.NONE,
    val scribes: List<ScribeUser>? = emptyList()
) {
    companion object {

        val serializers: Array<KSerializer<*>> = arrayOf(ScribeStatus.serializer(), ListSerializer(
            ScribeUserSerializer))

    }
}
