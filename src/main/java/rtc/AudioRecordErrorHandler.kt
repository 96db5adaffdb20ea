/*
 * Receives audio-recording errors from the WebRTC audio device module and passes start failures on
 * to the given listener.
 */
package rtc

import org.webrtc.audio.JavaAudioDeviceModule

class AudioRecordErrorHandler(
    private val listener: EventCallback
) : JavaAudioDeviceModule.AudioRecordErrorCallback {
    override fun onWebRtcAudioRecordInitError(message: String?) {

    }

    override fun onWebRtcAudioRecordStartError(
        errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode?,
        message: String?
    ) {
        // The error code is dropped, and only the message reaches the listener, wrapped in a
        // RuntimeException.
        listener.invoke(RuntimeException(message))
    }

    override fun onWebRtcAudioRecordError(message: String?) {
    }
}
