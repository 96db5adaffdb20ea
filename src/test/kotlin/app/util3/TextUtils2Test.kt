/*
 * Checks TextUtils2's helpers: inserting at an index, leaving the text unchanged when the index is
 * past its end, stripping accents, and cancelling a list of jobs.
 */
package app.util3

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TextUtils2Test {
    @Test
    fun insertAtPutsTextAtIndexAndIgnoresIndexPastEnd() {
        assertEquals("hello big world", TextUtils2.insertAt("hello world", 6, "big ").toString())
        assertEquals("abc", TextUtils2.insertAt("abc", 4, "x").toString())
        assertEquals("cafe naive", TextUtils2.stripDiacritics("café naïve"))
    }

    @Test
    fun cancelAllCancelsEveryJobAndEmptiesTheList() {
        val jobs = arrayListOf(Job(), Job())
        // A copy is kept because cancelAll empties the list it is given.
        val kept = jobs.toList()
        TextUtils2.cancelAll(jobs)
        assertTrue(jobs.isEmpty())
        assertTrue(kept.all { it.isCancelled })
    }
}
