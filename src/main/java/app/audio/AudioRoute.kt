package app.audio

/** Where the recorded audio goes: the on-device recognizer, or the backend over WebRTC. */
enum class AudioRoute {
    WhisperTiny,
    RemoteBasic,
    RemotePremium;

    fun isRemote(): Boolean = this != WhisperTiny
}
