/*
 * Lists the app's notification channels, each pairing a channel id string with a title string
 * resource.
 */
package app.login

import me.ava.android.R

/** The notification channels the app posts on. */
enum class NotificationChannel(val id: String, val titleRes: Int) {
    SCRIBE_CHANNEL("scribe", R.string.notification_channel_scribe),
    CONVERSATION_CHANNEL("conversation", R.string.notification_channel_conversation),
    TRANSCRIPTS_CHANNEL("transcripts", R.string.notification_channel_transcripts)
}
