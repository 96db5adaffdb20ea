/*
 * Checks how WordCounter adds up the words of successive texts into one running total.
 */
package account2

import analytics.AnalyticsTracker
import app.settings.DownloadChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class WordCounterTest {

    @Test
    fun spacesSplitWordsAndRunsOfThemCountOnce() {
        val noDownload = object : DownloadChecker {
            override suspend fun isDownloadEnabled() = false
        }
        // Unconfined runs any launched work at once on this thread, so no scheduler is needed.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val counter = WordCounter(AnalyticsTracker(arrayListOf(), noDownload, scope, false), scope)
        counter.countWords("hello  world ")
        counter.countWords("tab\tjoined")
        counter.countWords("")
        // "hello  world " counts 2, "tab\tjoined" counts 1 because a tab does not split, and ""
        // counts 0, giving 3.
        assertEquals(3L, counter.wordCount)
    }
}
