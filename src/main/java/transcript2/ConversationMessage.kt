/*
 * Immutable transcript message whose text is stored per language in a map; withText returns a copy
 * with one language's text set or replaced, and leaves the original unchanged.
 */
package transcript2


data class ConversationMessage(
    val transcriptId: String,
    val messageId: String,
    val messageParentId: String,
    val speakerId: String,
    val isFinal: Boolean,
    val isLocal: Boolean,
    val isOffline: Boolean,
    val highlightVoicing: IntRange? = null,
    val highlightEdit: IntRange? = null,
    val messages: Map<String, String> = emptyMap()
) {
    // Text in the given language, or the first non-empty text in another language when useAny is set.
    fun getText(language: String, useAny: Boolean): String {
        // An entry that exists but is empty is returned as is; e.g. {en:"", fr:"hi"} gives "" for
        // en, and "hi" for de when useAny is set.
        return messages[language] ?:
               if (useAny) messages.values.find { it.isNotEmpty() } ?: "" else ""
    }
    
    fun hasLanguage(language: String): Boolean {
        return messages[language] != null
    }
    
    fun withText(content: String,
                 language: String): ConversationMessage {
        return copy(messages = messages.toMutableMap().apply { this[language] = content })
    }
}
