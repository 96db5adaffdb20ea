package app.audio

import android.media.AudioDeviceInfo
import app.viewstate.AudioInputViewState
import app.viewstate.DeviceType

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

/** The input as the settings' list of inputs shows it. */
fun ConnectionState.toAudioDevice() = AudioInputViewState(
    id = id,
    name = name,
    deviceType = when (type) {
        AudioDeviceType.BUILTIN -> DeviceType.Builtin
        AudioDeviceType.BT -> DeviceType.Bluetooth
        AudioDeviceType.WIRED, AudioDeviceType.USB -> DeviceType.Wired
    },
    category = device?.type ?: 0,
    channels = device?.channelCounts?.maxOrNull() ?: 1,
)
