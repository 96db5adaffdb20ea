package app.conversation

import app.viewstate.LanguageViewState
import viewmodel2.ActivityHost

/** Forwards a language-code type to the network monitor. */
internal class TypeSender(
    private val session: ConversationViewModel,
    private val type: LanguageViewState,
    private val key: ActivityHost,
) {
    suspend operator fun invoke() {
        // Only the language code is sent, with the activity as the first argument.
        session.networkMonitor.sendMessage(key, type.code)
    }
}
