/*
 * Lists the message types sent over the websocket. Each constant's @SerialName is what
 * serialization reads and writes, and value repeats the same text for code that needs the string
 * itself, so adding or renaming a type means changing both to match.
 */
package app.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "type" of every websocket message; [value] is its wire form, the constant's name in
 * camel case (ROOM_STATUS_UPDATE is "roomStatusUpdate").
 */
@Serializable
enum class MessageType(val value: String) {
    /**
     * Decoding a type string that is not one of these serial names fails, because an enum
     * serializer accepts only its listed names, matched exactly and case-sensitively.
     */
    @SerialName("assignBlocDifferentSpeaker") ASSIGN_BLOC_DIFFERENT_SPEAKER("assignBlocDifferentSpeaker"),
    @SerialName("assignVoicingSpeakerMyself") ASSIGN_VOICING_SPEAKER_MYSELF("assignVoicingSpeakerMyself"),
    @SerialName("assignVoicingSpeakerName") ASSIGN_VOICING_SPEAKER_NAME("assignVoicingSpeakerName"),
    @SerialName("audioOnlyMessage") AUDIO_ONLY_MESSAGE("audioOnlyMessage"),
    @SerialName("audioQuality") AUDIO_QUALITY("audioQuality"),
    @SerialName("connectionParams") CONNECTION_PARAMS("connectionParams"),
    @SerialName("connectionParamsUpdate") CONNECTION_PARAMS_UPDATE("connectionParamsUpdate"),
    @SerialName("connectionSucceed") CONNECTION_SUCCEED("connectionSucceed"),
    @SerialName("error") ERROR("error"),
    @SerialName("ping") PING("ping"),
    @SerialName("pingFromBackend") PING_FROM_BACKEND("pingFromBackend"),
    @SerialName("pongToBackend") PONG_TO_BACKEND("pongToBackend"),
    @SerialName("roomStatusUpdate") ROOM_STATUS_UPDATE("roomStatusUpdate"),
    @SerialName("scribeEnd") SCRIBE_END("scribeEnd"),
    @SerialName("scribeRequest") SCRIBE_REQUEST("scribeRequest"),
    @SerialName("signalNumSpeakers") SIGNAL_NUM_SPEAKERS("signalNumSpeakers"),
    @SerialName("speakerInformation") SPEAKER_INFORMATION("speakerInformation"),
    @SerialName("transcriptEdit") TRANSCRIPT_EDIT("transcriptEdit"),
    @SerialName("transcriptOperations") TRANSCRIPT_OPERATIONS("transcriptOperations"),
    @SerialName("webrtc") WEBRTC("webrtc"),
    @SerialName("webrtcRemoteUserAnswer") WEBRTC_REMOTE_USER_ANSWER("webrtcRemoteUserAnswer"),
    @SerialName("webrtcTrackMetadata") WEBRTC_TRACK_METADATA("webrtcTrackMetadata"),
    /**
     * WebrtcTrackMetaDataTimeoutSerializer decodes its type through this enum but accepts any
     * constant here, not only this one.
     */
    @SerialName("webrtcTrackMetadataTimeout") WEBRTC_TRACK_METADATA_TIMEOUT("webrtcTrackMetadataTimeout"),
    @SerialName("webrtcTrackMuteState") WEBRTC_TRACK_MUTE_STATE("webrtcTrackMuteState"),
}
