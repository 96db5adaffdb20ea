/*
 * Turns a single PlayerAction into calls on the session's managers and controllers each time it is
 * invoked. Several actions share a branch, so different buttons can trigger the same call, and any
 * action not listed reaches the empty else and does nothing. The activity host is passed only to
 * the calls that take it.
 */
package app.conversation

import analytics.events.AccuracySettingsClickedEvent
import analytics.events.TypeToolbarButtonTappedEvent
import app.links.ExternalLinks
import ui.state.PlayerAction
import viewmodel2.ActivityHost

/** Dispatch of one toolbar action. */
internal class ActionDispatcher(
    private val state: PlayerAction,
    private val session: ConversationViewModel,
    private val key: ActivityHost,
) {
    /**
     * Dispatches one toolbar action to the matching runtime operation.
     */
    suspend operator fun invoke() {
        when (state) {
            PlayerAction.Back, PlayerAction.Detached -> {
                // No operation for these actions.
            }
            // The review flow gets the transcript's messages as they are at the moment of the tap.
            PlayerAction.Review ->
                session.transcriptionManager.runReviewFlow(key, session.transcriptFlow.value.messages)
            PlayerAction.Accuracy, PlayerAction.SpellToggled -> {
                val controller = session.chatController
                // The tap is tracked before the loading indicator is turned on.
                controller.eventBus.track(AccuracySettingsClickedEvent.INSTANCE)
                controller.callView.setLoading(true)
            }
            // Play and Pause are picture-in-picture's action: they start and stop the captions.
            PlayerAction.SpellCheck, PlayerAction.Play ->
                session.sessionManager.startIfPermitted(key)
            PlayerAction.NetworkSetup, PlayerAction.Pause -> session.sessionManager.resetState()
            PlayerAction.Networking -> session.sessionManager.handleToggle(key)
            PlayerAction.Save -> session.chatController.onStateChanged(state)
            PlayerAction.Share -> session.chatController.enableCallAudio(state)
            PlayerAction.Open -> session.chatController.handleRemoteEnd(state, key)
            PlayerAction.Dark -> {
                // Recording is paused before the transcripts link opens, with false as its second
                // argument.
                session.exportManager.recorder.pauseRecording()
                ExternalLinks.openTranscripts(key, false)
            }
            PlayerAction.Next -> {
                // Tracks the tap first, then shows the text field.
                session.settingsStore.analytics.track(TypeToolbarButtonTappedEvent.INSTANCE)
                session.settingsStore.view.setTextFieldVisible(true)
            }
            PlayerAction.AddMedia -> session.chatController.onStateChanged(state)
            PlayerAction.Done -> session.chatController.enableCallAudio(state)
            else -> {}
        }
    }
}
