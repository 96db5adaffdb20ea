package app.transcripts

import app.viewstate.ViewState
import viewmodel2.ActivityHost

/** Carries out what the transcripts screen's footer asks: back closes the list. */
class TranscriptsEventHandler {
    fun handle(state: ViewState, activity: ActivityHost) {
        when (state) {
            ViewState.Back -> activity.finish()
        }
    }
}
