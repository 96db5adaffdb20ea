/*
 * Stateless text and coroutine helpers: inserting into text, removing accent marks and cancelling
 * a list of jobs, callable in any order.
 */
package app.util3

import java.text.Normalizer
import java.util.regex.Pattern
import kotlinx.coroutines.Job

object TextUtils2 {
    @JvmField
    val specialChars = arrayOf('~', '`')

    @JvmStatic
    fun insertAt(text: CharSequence, index: Int, insertion: String): CharSequence {
        // For "abc", index 1 and "X" the result is "aXbc"; index 3 appends, index 5 returns the
        // text unchanged, and a negative index throws from subSequence.
        if (index > text.length) {
            return text
        }
        return text.subSequence(0, index).toString() + insertion + text.subSequence(index, text.length).toString()
    }

    @JvmStatic
    fun stripDiacritics(input: String): String {
        // NFD splits "é" into "e" plus a combining accent, which the pattern then removes, so
        // "café" becomes "cafe"; letters such as "ø" have no decomposition and stay.
        val normalizedString = Normalizer.normalize(input, Normalizer.Form.NFD)
        val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        return pattern.matcher(normalizedString).replaceAll("")
    }

    @JvmStatic
    fun cancelAll(jobs: ArrayList<*>) {
        val iterator = jobs.iterator()
        while (iterator.hasNext()) {
            // Every element must be a Job; otherwise the cast throws partway, leaving
            // earlier elements already cancelled and removed.
            val cancellable = iterator.next() as Job
            cancellable.cancel(null)
            iterator.remove()
        }
    }
}
