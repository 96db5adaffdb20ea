package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.conversation.ConversationViewModel
import app.conversation2.ConversationScreen as ConversationScreenBody
import app.state.DebugViewState
import app.viewstate.LandaRaState
import app.viewstate.SettingsViewState
import app.viewstate.TranscriptPermissionViewState
import me.ava.android.ui.conversation.ConversationActivity
import ui.SoundIndicatorColor
import ui.state.AccuracyViewState
import ui.state.AudioViewState
import ui.state.BottomBarViewState
import ui.state.ConversationViewState
import ui.state.EditMessageViewState
import ui.state.SpeakersViewState

/** The conversation screen outside picture-in-picture. */
object ConversationScreen {
    /**
     * The captions with their controls, drawn by the conversation body, which reads the mic level
     * through [onScreenAction].
     */
    @Composable
    fun Conversation(
        activity: ConversationActivity,
        viewModel: ConversationViewModel,
        prompt: DebugViewState,
        settings: SettingsViewState,
        conversation: ConversationViewState,
        speakers: SpeakersViewState,
        audio: AudioViewState,
        bottomBar: BottomBarViewState,
        scribe: SpeakersViewState,
        account: AccuracyViewState,
        landaRa: LandaRaState,
        permission: TranscriptPermissionViewState,
        editMessage: EditMessageViewState,
        mode: SoundIndicatorColor,
        onScreenAction: () -> Any?,
    ) {
        val body = remember(bottomBar, conversation, settings, audio, mode, speakers, viewModel, activity) {
            ConversationScreenBody(bottomBar, conversation, settings, audio, mode, speakers, viewModel, activity, onScreenAction)
        }
        body.invoke(currentComposer, 0)
    }
}
