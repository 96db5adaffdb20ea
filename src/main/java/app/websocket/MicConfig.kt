package app.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The microphone named in the audio parameters of a connection. */
@Serializable
enum class MicConfig {
    @SerialName("android_default") ANDROID_DEFAULT,
}
