package app.websocket

/** The client platform named in the connection parameters ([value] is sent). */
enum class Platform(val value: String) {
    ANDROID("android"),
}
