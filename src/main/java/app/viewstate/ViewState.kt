package app.viewstate

/** What the transcripts screen's footer asks of its activity: one of the home tabs. */
typealias ViewState = HomeTab
