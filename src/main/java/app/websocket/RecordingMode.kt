package app.websocket

/** How the audio is picked up, sent as the recordingMode of the audio parameters. */
enum class RecordingMode {
    BT,
    WIRED,
    BUILTIN,
}
