/*
 * Maps a saved transcript to its list row, using the device's date and time formats for the start
 * and elapsed-time form for the length.
 */
package app.mapping

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.core.text.BidiFormatter
import app.serialization2.Transcript
import java.util.Date
import transcript.TranscriptItemViewState

/**
 * The list row of a saved transcript: its title, start date and time, length and first words.
 */
fun Transcript.toItemViewState(context: Context): TranscriptItemViewState {
    val start = Date(startTimestampMs)
    // Blocs without text are dropped and the rest are joined with spaces; the same text decides
    // the right-to-left flag.
    val snapshot = blocs.mapNotNull { it.transcript }.joinToString(" ")
    // A negative span is clamped to zero; for example, 125 000 ms becomes 125 s and shows as 2:05.
    return TranscriptItemViewState(
        id = roomId,
        title = customTitle ?: _title,
        date = DateFormat.getDateFormat(context).format(start),
        time = DateFormat.getTimeFormat(context).format(start),
        duration = DateUtils.formatElapsedTime((endTimestampMs - startTimestampMs).coerceAtLeast(0) / 1000),
        snapshot = snapshot,
        isRead = isRead,
        isRtl = BidiFormatter.getInstance().isRtl(snapshot),
        isSelected = false
    )
}
