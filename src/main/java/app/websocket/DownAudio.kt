/*
 * Holds five optional audio settings, each nullable and null by default, and is read and written
 * through DownAudioSerializer instead of a plugin-generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = DownAudioSerializer::class)
data class DownAudio(
    val audioLink: Boolean? = null,
    val forceSR: Boolean? = null,
    val host: Boolean?=null,
    val speakerId: String? = null,
    val trackId: String? = null,
)
