/*
 * Applies a transcript-saving choice to prompt state, analytics, the profile and the live
 * connection. With reconnect false, saving is turned off; with reconnect true, the saved flag is
 * pushed to the connection, which is then restarted.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import analytics.events.TranscriptPermissionSecondPromptEvent
import app.links.ExternalLinks
import app.websocket.ConnectionParamsUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.state.ConversationStateHolder
import viewmodel2.ActivityHost
import kotlin.time.Duration.Companion.seconds

class StreamController(
    private val stateHolder: ConversationStateHolder,
    private val repository: ProfileRepository,
    private val eventSink: AnalyticsTracker,
    private val timer:SessionManager,
    private val sessionManager: SessionController,
    externalLinks: ExternalLinks,
) {
    suspend fun handleSession(activity: ActivityHost,reconnect:Boolean,silent:Boolean) {
        // Both decline paths clear saving and pending; only the silent one leaves the prompt
        // shown.
        if (!reconnect){
            if (silent){
                stateHolder.setSaveTranscript(false)
                stateHolder.setPending(false)
                stateHolder.setShowPrompt(true)
            } else {
                eventSink.trackEvent(TranscriptPermissionSecondPromptEvent(false))
                stateHolder.setSaveTranscript(false)
                stateHolder.setPending(false)
                stateHolder.setShowPrompt(false)

                ExternalLinks.openTranscripts(activity,false)
                // The transcripts link opens first, then checkConnection runs four seconds later
                // on the main dispatcher.
                withContext(Dispatchers.Main) {
                    delay(4000L)
                    checkConnection()
                }
            }
        } else {
            stateHolder.setSaveTranscript(true)
            // The update and reconnect only follow a successful save; a failed save is ignored,
            // and the local state below is set either way.
            repository.saveTranscriptFlag(true)
                .onSuccess {
                    runCatching {
                        sessionManager.sendMessage(
                            ConnectionParamsUpdate(
                                saveTranscript = true
                            )
                        )
                    }.onSuccess {
                        // Drop the cached token and reconnect: disconnect opens the session again
                        // with the current conversation config.
                        delay(1.seconds)
                        // The token is cleared before disconnect, so it is already null when the
                        // session reopens.
                        timer.cachedToken = null
                        sessionManager.disconnect()
                    }
                }
            stateHolder.setPending(false)
            stateHolder.setShowPrompt(false)
            if (!silent){
                eventSink.trackEvent(TranscriptPermissionSecondPromptEvent(true))
            }
            ExternalLinks.openTranscripts(activity,false)
        }
    }

    /**
     * Pending is cleared first; the prompt is only ever shown here, never hidden.
     */
    suspend fun checkConnection(){
        stateHolder.setPending(false)
       val hasTranscripts = repository.checkEnabled()
        if (!hasTranscripts){
            stateHolder.setShowPrompt(true)
        }
    }
}
