/*
 * This is the playback-error callback that PeerConnectionClient registers on the WebRTC audio
 * device module; its handlers take no action on init, start or runtime track errors.
 */
package rtc

import org.webrtc.audio.JavaAudioDeviceModule

class AudioTrackErrorLogger : JavaAudioDeviceModule.AudioTrackErrorCallback {
    override fun onWebRtcAudioTrackInitError(message: String?) {

    }

    override fun onWebRtcAudioTrackStartError(
        errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode?,
        message: String?
    ) {

    }

    override fun onWebRtcAudioTrackError(message: String?) {
    }
}
