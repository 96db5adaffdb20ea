/*
 * Builds a ConnectionParams value from a ConversationConfig. It copies the per-user and per-device
 * values and fixes the remaining audio settings in code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import app.account.ConversationConfig
import app.audio.AudioDeviceType
import kotlinx.serialization.KSerializer

internal object SessionConfigMapper {
    /**
     * Audio is fixed at 60 ms chunks, the webrtc format, the default Android mic and 16000 Hz.
     * Client type and system both take config.type.value, and downAudio and state use their
     * no-argument constructors.
     */
    fun create(config: ConversationConfig): ConnectionParams {
        return ConnectionParams(
            audio = AudioParams(
                channels = config.channels,
                chunkLengthMs = 60,
                format = "webrtc",
                lang = config.currentLanguage,
                recordingMode = when (config.audioInput?.type) {
                    // BT input maps to BT and USB input to WIRED; the enum's name string is
                    // stored, so USB gives "WIRED".
                    AudioDeviceType.BT -> RecordingMode.BT
                    AudioDeviceType.USB -> RecordingMode.WIRED
                    // Wired input reports WIRED; any other or missing device type reports BUILTIN.
                    AudioDeviceType.WIRED -> RecordingMode.WIRED
                    else -> RecordingMode.BUILTIN
                }.name,
                pFilter = config.profanityFilter.value,
                mic = MicConfig.ANDROID_DEFAULT,
                sampleRateHz = 16000
            ),
            client = Client(
                type = config.type.value,
                device = config.device,
                os = config.os,
                system = config.type.value,
                appVersion = config.appVersionName
            ),
            downAudio = DownAudio(),
            roomId = config.roomId,
            speakerId = config.speakerId,
            usePaidASR = config.usePaidAsr,
            state = State2(),
            username = config.username,
        )
    }

    /**
     * Returns ConnectionParamsSerializer typed as KSerializer<*>, so callers must cast it before
     * using it with ConnectionParams values.
     */
    fun serializer(): KSerializer<*> {
        return ConnectionParamsSerializer
    }
}
