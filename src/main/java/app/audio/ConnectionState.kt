package app.audio

import android.media.AudioDeviceInfo

/** An audio input the conversation can record from. */
data class ConnectionState(
    val id: Int,
    val name: String,
    val type: AudioDeviceType,
    val device: AudioDeviceInfo? = null,
)

/** Kind of an audio input; the connection parameters report it as a recording mode. */
enum class AudioDeviceType {
    BUILTIN,
    WIRED,
    USB,
    BT,
}
