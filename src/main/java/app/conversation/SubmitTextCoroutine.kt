package app.conversation

suspend fun ConversationViewModel.submitTextCoroutine() {
    val store = settingsStore
    val value = progressFlow.value
    val text = value.text
    store.queue.enqueue(text)
    val dialect = store.dialect
    // Typing is cleared only after the current text is queued.
    dialect.setTyping(false)
}
