package account2

import analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope

class WordCounter(
    val source: AnalyticsTracker,
    val sink: CoroutineScope,
) {
    var wordCount = 0L

    /**
     * Adds the number of non-empty, space-separated words in [content] to [wordCount].
     */
    fun countWords(content: String) {
        // Runs of spaces leave empty pieces, which are dropped: "a  b " adds 2. Tabs don't split.
        val words =
            content.split(" ").filter { it.isNotEmpty() }
        wordCount += words.size
    }
}
