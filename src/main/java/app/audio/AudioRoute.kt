package app.audio

/** Where the recorded audio goes: the on-device recognizer, or the backend over WebRTC. */
enum class AudioRoute {
    WhisperTiny,
    WhisperBase,
    RemoteBasic,
    RemotePremium;

    fun isRemote(): Boolean = this == RemoteBasic || this == RemotePremium
}
