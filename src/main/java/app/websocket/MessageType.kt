@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "type" of every websocket message; [value] is its wire form.
 */
@Serializable
enum class MessageType(val value: String) {
    @SerialName("assign-bloc-different-speaker") ASSIGN_BLOC_DIFFERENT_SPEAKER("assign-bloc-different-speaker"),
    @SerialName("assign-voicing-speaker-myself") ASSIGN_VOICING_SPEAKER_MYSELF("assign-voicing-speaker-myself"),
    @SerialName("assign-voicing-speaker-name") ASSIGN_VOICING_SPEAKER_NAME("assign-voicing-speaker-name"),
    @SerialName("audio-only-message") AUDIO_ONLY_MESSAGE("audio-only-message"),
    @SerialName("audio-quality") AUDIO_QUALITY("audio-quality"),
    @SerialName("connection-params") CONNECTION_PARAMS("connection-params"),
    @SerialName("connection-params-update") CONNECTION_PARAMS_UPDATE("connection-params-update"),
    @SerialName("connection-succeed") CONNECTION_SUCCEED("connection-succeed"),
    @SerialName("error") ERROR("error"),
    @SerialName("ping-from-backend") PING_FROM_BACKEND("ping-from-backend"),
    @SerialName("pong-to-backend") PONG_TO_BACKEND("pong-to-backend"),
    @SerialName("room-status-update") ROOM_STATUS_UPDATE("room-status-update"),
    @SerialName("scribe-end") SCRIBE_END("scribe-end"),
    @SerialName("scribe-request") SCRIBE_REQUEST("scribe-request"),
    @SerialName("signal-num-speakers") SIGNAL_NUM_SPEAKERS("signal-num-speakers"),
    @SerialName("speaker-information") SPEAKER_INFORMATION("speaker-information"),
    @SerialName("transcript-edit") TRANSCRIPT_EDIT("transcript-edit"),
    @SerialName("webrtc") WEBRTC("webrtc"),
    @SerialName("webrtc-track-metadata") WEBRTC_TRACK_METADATA("webrtc-track-metadata"),
    @SerialName("webrtc-track-metadata-timeout") WEBRTC_TRACK_METADATA_TIMEOUT("webrtc-track-metadata-timeout"),
    @SerialName("webrtc-track-mute-state") WEBRTC_TRACK_MUTE_STATE("webrtc-track-mute-state"),
}
