package audio

import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import app.audio.AudioEngine

/** A recording that changes its device (another app, a headset) refreshes the engine's inputs. */
class RecordingListener(private val monitor: AudioEngine) : AudioManager.AudioRecordingCallback() {
    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>) {
        monitor.refreshAudioInputs()
    }
}
