/*
 * Removes the room keyed by the view state's language code from the network monitor.
 */
package app.conversation

import app.viewstate.LanguageViewState

suspend fun ConversationViewModel.fetchByIdCoroutine(idRef: LanguageViewState) {
    val manager = networkMonitor
    val language = idRef.code
    manager.removeRoom(language)
}
