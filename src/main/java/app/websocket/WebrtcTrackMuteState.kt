/*
 * A command for one stream whose message type is always WEBRTC_TRACK_MUTE_STATE; as a data class,
 * equality compares streamId and muted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = WebrtcTrackMuteStateSerializer::class)
internal data class WebrtcTrackMuteState(
    val streamId: String,
    val muted: Boolean
): Command(MessageType.WEBRTC_TRACK_MUTE_STATE)
