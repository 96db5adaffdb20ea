package app.viewstate

/** What the transcripts screen's footer asks of its activity. */
enum class ViewState { Back }
