/*
 * Sends the current progress text through the settings store and then turns text editing off.
 */
package app.conversation

suspend fun ConversationViewModel.submitTextCoroutine() {
    val store = settingsStore
    val value = progressFlow.value
    val text = value.text
    store.sendMessage(text)
    val dialect = store.view
    dialect.setTextEditing(false)
}
