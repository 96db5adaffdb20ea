package app.connection

import android.media.AudioDeviceInfo

/**
 * An audio input device as the recorder sees it; category is the platform device type.
 */
data class ConnectionState(
    val id: Int,
    val name: String,
    val category: Int,
    val deviceType: DeviceType,
    val channels: Int,
    val info: AudioDeviceInfo?,
)
