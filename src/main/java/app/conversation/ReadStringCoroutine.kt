/*
 * Hands the word unchanged to uploadManager.addBoostedWord; no checks happen here.
 */
package app.conversation

internal suspend fun ConversationViewModel.readString(word: String) {
    uploadManager.addBoostedWord(word)
}
