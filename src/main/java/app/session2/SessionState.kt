package app.session2

/** Whether the connection parameters went out on the current websocket session. */
enum class SessionState {
    INITIAL,
    CONNECTION_PARAMS_SENT,
}
