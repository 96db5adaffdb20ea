/*
 * Describes a partial change to connection settings as a Command tagged CONNECTION_PARAMS_UPDATE.
 * Every field defaults to null, so callers may set any subset of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = ConnectionParamsUpdateSerializer::class)
internal data class ConnectionParamsUpdate(
    val roomId: String? = null,
    val audio: AudioParams? = null,
    val usePaidASR: Boolean? = null,
    val saveTranscript: Boolean? = null,
    val pip: Pip? = null,
) : Command(MessageType.CONNECTION_PARAMS_UPDATE)
