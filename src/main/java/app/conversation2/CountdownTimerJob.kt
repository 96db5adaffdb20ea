/*
 * Counts down from the timeout in whole seconds, writing the remaining time into timerText once
 * per second as zero-padded minutes and seconds through a string resource.
 */
package app.conversation2

import android.content.Context
import me.ava.android.R
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * This has the details of how the timer will count down for the conversation to end.
 */
internal class CountdownTimerJob(
    private val timeoutMillis: Long,
    private val context: Context,
    private val timerText: MutableState<String>
) {

    suspend operator fun invoke() {

        // Truncates to whole seconds, so 90500 ms starts at 90; under 1000 ms the loop never runs
        // and timerText keeps its old value.
        var seconds: Long =
            timeoutMillis.milliseconds.inWholeSeconds
        val delay: Long = 1

        while (seconds > 0L) {

            val m = "%02d"
                .format(
                    seconds
                        .seconds
                        .inWholeMinutes
                )

            val v: Long =
                1
                    .minutes
                    .inWholeSeconds

            // v is 60, so 90 seconds shows as 01 and 30; the last text written is for 1 second
            // remaining.
            val s = seconds.mod(v)

            val c = "%02d"
                .format(
                    s
                )

            timerText.value = context
                .getString(
                    R.string.conversation_list_callSessionTimeout,
                    m, c
                )

            delay(
                1
                    .seconds
            )

            seconds -= delay
        }
    }
}
