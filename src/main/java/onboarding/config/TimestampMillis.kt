package onboarding.config

/** Reads a video time, "[[hh:]mm:]ss[.fff]" (a comma may stand for the point), as milliseconds. */
object TimestampMillis {
    fun millis(time: String): Long =
        time.trim().split(':').fold(0.0) { total, part -> total * 60 + part.replace(',', '.').toDouble() }.let { Math.round(it * 1000) }
}
