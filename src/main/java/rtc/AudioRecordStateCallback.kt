package rtc

import org.webrtc.audio.JavaAudioDeviceModule

/** Microphone start and stop need no action; errors go through AudioRecordErrorHandler. */
class AudioRecordStateCallback : JavaAudioDeviceModule.AudioRecordStateCallback {
    override fun onWebRtcAudioRecordStart() {
    }

    override fun onWebRtcAudioRecordStop() {
    }
}

/** Remote audio is muted, so playback start and stop need no action. */
class AudioTrackStateCallback : JavaAudioDeviceModule.AudioTrackStateCallback {
    override fun onWebRtcAudioTrackStart() {
    }

    override fun onWebRtcAudioTrackStop() {
    }
}
