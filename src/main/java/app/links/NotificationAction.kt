package app.links

/** What a notification or a push opens, with the deep links that ask for it. */
enum class NotificationAction(val deepLinks: List<String>) {
    REQUEST_SCRIBE(listOf("me.ava.android://conversation/request-scribe")),
    OPEN_CONVERSATION(listOf("me.ava.android://conversation")),
    OPEN_TRANSCRIPTS(listOf("me.ava.android://transcripts"))
}
