package app.transcript.state

/** One saved transcript as its screen shows it; [isLoading] until it came. */
data class TranscriptViewState(
    val title: String = "",
    val date: String = "",
    val time: String = "",
    val duration: String = "",
    val blocs: List<BlocViewState> = emptyList(),
    val isLoading: Boolean = true,
)

/** What one speaker said: their name and the text. */
data class BlocViewState(val speaker: String, val text: String)
