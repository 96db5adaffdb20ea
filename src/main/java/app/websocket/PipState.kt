package app.websocket

/** Picture-in-picture state sent in ConnectionParams; Pip's serializer writes "ongoing" and "end". */
enum class PipState {
    Ongoing,
    End
}
