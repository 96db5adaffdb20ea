/*
 * An edit block for UserPreferences that compares counts as decimal strings, because the set holds
 * strings.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/** Removes [number] from the stored set of words-per-conversation values. */
internal class WordCountMatchCollector(
    private val owner: UserPreferences,
    private val number: Int,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) {
        val wordsCounter = number.toString()
        // Removing a value that is not in the set writes the set back unchanged.
        prefs[owner.wordsPerConversationKey] = owner.getWordsPerConversationSet() - wordsCounter
    }
}
