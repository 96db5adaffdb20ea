package callbacks

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.audio.AudioEngine

/**
 * Follows the devices of [kind] (AudioManager's GET_DEVICES_* flags; 1 is the inputs): one added or
 * removed refreshes the inputs the audio engine offers.
 */
class AudioDeviceListener(private val monitor: AudioEngine, private val kind: Int) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) = refresh(addedDevices)

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) = refresh(removedDevices)

    private fun refresh(devices: Array<out AudioDeviceInfo>) {
        val inputs = kind and AudioManager.GET_DEVICES_INPUTS != 0
        if (devices.any { if (it.isSource) inputs else kind and AudioManager.GET_DEVICES_OUTPUTS != 0 }) monitor.refreshAudioInputs()
    }
}
