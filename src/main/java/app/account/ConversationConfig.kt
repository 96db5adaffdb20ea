/*
 * Holds the settings for one conversation as a data class, so copy() can change single fields
 * while the rest keep their values.
 */
package app.account

import app.websocket.Platform
import app.audio.ConnectionState
import app.model.ProfanityFilter

/**
 * Nullable strings default to empty text, not null.
 */
data class ConversationConfig(
    val speakerId: String = "",
    val roomId: String? ="",
    val username: String? = "",
    val appVersionName: String = "",
    val currentLanguage: String = "",
    val audioInput: ConnectionState? = null,
    val channels: Int = 1,
    val firebaseId: String? = "",
    val os: String? = "",
    val device: String? = "",
    val usePaidAsr: Boolean = false,
    val profanityFilter: ProfanityFilter = ProfanityFilter.AllowAllCurse,
    val type : Platform = Platform.ANDROID
)
