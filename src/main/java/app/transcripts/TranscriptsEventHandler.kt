package app.transcripts

import app.links.ExternalLinks
import app.viewstate.ViewState
import viewmodel2.ActivityHost

/** Carries out what the transcripts screen's footer asks: the home tab chosen there. */
class TranscriptsEventHandler {
    fun handle(state: ViewState, activity: ActivityHost) {
        ExternalLinks.openTab(activity, state)
    }
}
