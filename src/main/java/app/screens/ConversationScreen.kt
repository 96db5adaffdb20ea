package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationViewModel
import app.conversation.SensorStartJob
import app.conversation.TextPublisher
import app.conversation.ToggleJob
import app.conversation.TypeSender
import app.conversation2.ActivityActionHandler
import app.conversation2.ConversationActionHandler
import app.conversation2.ConversationEventHandler
import app.conversation2.ConversationHandler
import app.conversation2.ConversationScreens
import app.conversation2.ConversationStartupEffect
import app.conversation2.ConversationTaskRunner
import app.conversation2.SheetContentLambda
import app.footer.HomeTabs
import app.links.ExternalLinks
import app.sizes.AppDimens
import app.state.DebugViewState
import app.ui3.ExpandIfNeededAction
import app.ui3.SheetContentLayout
import app.ui3.SpeechScreenHost
import app.viewstate.SettingsViewState
import app.viewstate.TranscriptPermissionViewState
import editor.ProfileEditorSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.R
import me.ava.android.ui.conversation.ConversationActivity
import ui.SoundIndicatorColor
import ui.state.AccuracyViewState
import ui.state.AudioViewState
import ui.state.BottomBarViewState
import ui.state.ConversationViewState
import ui.state.EditMessageViewState
import ui.state.PlayerAction
import ui.state.SpeakersViewState
import viewstate.BoostedWordsUiState

/** The conversation screen outside picture-in-picture. */
object ConversationScreen {
    /**
     * Pads the content above the bottom bar, builds one remembered handler per slot, and hands
     * everything to conversationScreen; the level meter reads the mic level through
     * [onScreenAction].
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
        landaRa: BoostedWordsUiState,
        permission: TranscriptPermissionViewState,
        editMessage: EditMessageViewState,
        mode: SoundIndicatorColor,
        onScreenAction: () -> Any?,
    ) {
        // With the microphone permission, the recording and the conversation's connection start.
        LaunchedEffect(conversation.hasPermissionGranted) { ConversationStartupEffect(conversation, viewModel, activity)(this) }
        // The participant sheet: its button shows it, and it shows while the scribe request's
        // modal is visible (a user allowed a scribe with no scribe time left is sent there).
        val participants = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val sheetScope = rememberCoroutineScope()
        LaunchedEffect(account.isRequestScribeModalVisible) { ExpandIfNeededAction(account, participants)() }
        // The bottom padding equals the bar's height, so the content ends where the bar begins.
        val modifier = Modifier.fillMaxSize().padding(bottom = AppDimens.LocalDimens.current.ConversationBottomBarHeight)
        // Each handler is remembered without keys, so it keeps the view model and activity of the
        // first composition. Their order follows conversationScreen's parameters.
        Box(Modifier.fillMaxSize()) {
            ConversationScreens.conversationScreen(
                modifier, conversation, settings, audio, mode, bottomBar.mode, speakers,
                remember { ConversationActionHandler(viewModel, 23) },
                remember { ActivityActionHandler(viewModel, activity, 7) },
                remember { ActivityActionHandler(viewModel, activity, 8) },
                remember { ConversationActionHandler(viewModel, 24) },
                remember { ActivityActionHandler(viewModel, activity, 9) },
                remember { ConversationActionHandler(viewModel, 25) },
                remember { ConversationActionHandler(viewModel, 26) },
                remember { ConversationActionHandler(viewModel, 27) },
                remember { ConversationActionHandler(viewModel, 28) },
                remember { ConversationActionHandler(viewModel, 29) },
                remember { ConversationEventHandler(viewModel, 0) },
                remember { ConversationEventHandler(viewModel, 1) },
                remember { ConversationEventHandler(viewModel, 2) },
                remember { ConversationEventHandler(viewModel, 3) },
                remember { ConversationEventHandler(viewModel, 4) },
                remember { ConversationEventHandler(viewModel, 5) },
                remember { ConversationEventHandler(viewModel, 6) },
                onScreenAction,
                remember { ConversationTaskRunner(viewModel, 28) },
                // Pause and resume: the recorder's toggle (recording stops, or starts again).
                remember { { viewModel.playItem(PlayerAction.Networking, activity) } },
            )
            // The bar's space holds the home tabs: the profile and the transcripts open from here.
            HomeTabs(
                Modifier.align(Alignment.BottomCenter).height(AppDimens.LocalDimens.current.ConversationBottomBarHeight),
                AppDimens.LocalColors.current.primary,
            ) { ExternalLinks.openTab(activity, it) }
            // The participant sheet's button, at the top (the bottom row's end is the pause button's),
            // under the panels that open there; before it, the debug panel's, for an account whose
            // features turn it on (remote-ai). Before them, the sound last heard around the user (sound
            // detection) and the connection's error, wrapping in the width the buttons leave.
            Row(Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
                Column(Modifier.weight(1f).background(AppDimens.LocalColors.current.background)) {
                    audio.soundDetected?.let { Text(it.detection.label) }
                    conversation.error?.let { Text(it, color = AppDimens.LocalColors.current.error) }
                }
                if (prompt.isEnabled) IconButton({ activity.contentState.coordinator.toggleVerbose() }) {
                    Icon(Icons.Filled.BugReport, stringResource(R.string.debug_panel))
                }
                IconButton({ sheetScope.launch { participants.show() } }) {
                    Icon(Icons.Filled.Groups, stringResource(R.string.conversation_participants))
                }
            }
            // Typing: the keyboard button is the toolbar's Next action, which shows the text field;
            // send hands the typed text to the room, where it shows, and hides the field again;
            // with voicing on, text-to-speech says it (unmarked: the room's copy is the one shown).
            // The voicing switch beside the field turns it on or off (stored for later conversations).
            val text = viewModel.progressFlow.collectAsState().value
            val above = Modifier.padding(bottom = AppDimens.LocalDimens.current.ConversationBottomBarHeight)
            var captionLanguages by remember { mutableStateOf(false) }
            if (text.textFieldVisible) {
                // Beside send, full screen shows the typed text to the other person (blank text shows nothing).
                InputRow(above.align(Alignment.BottomCenter), text.text, viewModel.stateHolder::setInputText, Icons.AutoMirrored.Filled.Send, R.string.conversation_send, {
                    Row(Modifier.toggleable(text.isActive, role = Role.Switch) { ConversationActionHandler(viewModel, 20)(it) }) {
                        Text(stringResource(R.string.conversation_voicing))
                        Switch(text.isActive, null)
                    }
                    IconButton({ viewModel.viewModelScope.launch(Dispatchers.IO) { SensorStartJob(viewModel, text.text) } }) {
                        Icon(Icons.Filled.Fullscreen, stringResource(R.string.conversation_full_screen))
                    }
                }) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        TextPublisher(viewModel, text.text)()
                        if (text.isActive) viewModel.connectionManager.speak(text.text, false, false)
                    }
                }
            } else Row(above.align(Alignment.BottomStart)) {
                IconButton({ viewModel.playItem(PlayerAction.Next, activity) }) {
                    Icon(Icons.Filled.Keyboard, stringResource(R.string.conversation_type))
                }
                // Boosted words: the button turns them on (a free account is sent to identification
                // instead); once on, the words show with their remove, and the field adds one.
                IconButton({ ActivityActionHandler(viewModel, activity, 1)() }) {
                    Icon(Icons.Filled.Star, stringResource(R.string.conversation_boosted_words))
                }
                IconButton({ viewModel.stateHolder.setSpeakersModalVisible(!speakers.isModalVisible) }) {
                    Icon(Icons.Filled.People, stringResource(R.string.conversation_speakers))
                }
                // The caption language: its list, whose choice the room translates the captions into
                // (for a user the room allows it; others are sent to identification).
                IconButton({ captionLanguages = !captionLanguages }) {
                    Icon(Icons.Filled.Translate, stringResource(R.string.conversation_caption_language))
                }
                // The voice button loads the voices, which opens their list; choosing one keeps it,
                // speaks its sample and closes the list.
                IconButton({ if (settings.isVoicePickerVisible) viewModel.settingsStateHolder.setVoicesLoaded(false) else ConversationTaskRunner(viewModel, 10)() }) {
                    Icon(Icons.Filled.RecordVoiceOver, stringResource(R.string.settings_voice))
                }
            }
            if (captionLanguages) {
                Column(Modifier.align(Alignment.Center).fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
                    settings.availableTranslations.forEach {
                        ProfileEditorSheet.Choice(it.displayName, it == settings.selectedTranslation) {
                            captionLanguages = false
                            viewModel.viewModelScope.launch(Dispatchers.IO) { TypeSender(viewModel, it, activity)() }
                        }
                    }
                }
            }
            if (settings.isVoicePickerVisible) {
                Column(Modifier.align(Alignment.Center).fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
                    SheetContentLambda(settings, { ConversationActionHandler(viewModel, 16)(it); viewModel.settingsStateHolder.setVoicesLoaded(false) }, 1)(this)
                }
            }
            if (landaRa.isCcEnabled) {
                Column(Modifier.align(Alignment.TopCenter).fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
                    landaRa.landaRa.forEach { word ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(word, Modifier.weight(1f))
                            IconButton({ viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.uploadManager.removeBoostedWord(word) } }) {
                                Icon(Icons.Filled.Close, stringResource(R.string.conversation_boosted_remove, word))
                            }
                        }
                    }
                    var word by remember { mutableStateOf("") }
                    InputRow(Modifier, word, { word = it }, Icons.Filled.Add, R.string.conversation_boosted_add) {
                        ConversationActionHandler(viewModel, 15)(word)
                        word = ""
                    }
                }
            }
            // Editing: the word or message chosen in its menu shows in a field; done sends the
            // change to the room.
            if (editMessage.isModalVisible) {
                var edit by remember(editMessage) { mutableStateOf(editMessage.edit) }
                InputRow(above.align(Alignment.BottomCenter), edit, { edit = it }, Icons.Filled.Check, R.string.done) {
                    ConversationHandler(viewModel, 3)(editMessage, edit)
                }
            }
            // Assigning a bloc: the room's speakers to choose from; the choice moves the bloc to them.
            if (speakers.isEditNameModalVisible && !speakers.editMode) {
                Column(above.align(Alignment.BottomCenter).fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
                    speakers.allSpeakers.values.forEach {
                        TextButton({ ConversationHandler(viewModel, 0)(speakers.messageId, it) }) { Text(it.displayName) }
                    }
                }
            }
            // Naming a speaker: the room's other speakers to choose from (choosing oneself does
            // nothing, so one's own name is not offered); the chosen one's name shows in a field
            // whose done sends the new name to the room.
            if (speakers.isModalVisible) {
                Column(above.align(Alignment.BottomCenter).fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
                    speakers.allSpeakers.values.filterNot { it.isMyself }.forEach {
                        TextButton({ ConversationActionHandler(viewModel, 1)(it) }) { Text(it.displayName) }
                    }
                }
            }
            if (speakers.isEditNameModalVisible && speakers.editMode) {
                var name by remember(speakers.editSpeakerId) { mutableStateOf(speakers.editSpeakerName) }
                // The field closes before the name is sent: the send's copy of the speakers' state then keeps it closed.
                InputRow(above.align(Alignment.BottomCenter), name, { name = it }, Icons.Filled.Check, R.string.done) {
                    viewModel.stateHolder.setEditNameModalVisible(false)
                    ConversationHandler(viewModel, 2)(speakers.editSpeakerId, name)
                }
            }
            // The participants with the scribe's request, its stop and the flashing choice; closing
            // it ends the scribe request's modal too.
            ModalBottomSheetLayout({
                SheetContentLayout(
                    { ActivityActionHandler(viewModel, activity, 0)() },
                    { ConversationTaskRunner(viewModel, 19)() },
                    { ConversationActionHandler(viewModel, 5)(it) },
                    scribe, account, sheetScope, participants,
                ) { viewModel.stateHolder.setScribeModal(false, false) }
            }, sheetState = participants) {}
            // The typed text full screen, over everything: speak and stop through the conversation's
            // text-to-speech, flashing through SetFlagCoroutine, back through ConversationTaskRunner 2.
            if (text.textModalVisible) {
                SpeechScreenHost.SpeechScreen(text, text.isFlashingEnabled, { ConversationActionHandler(viewModel, 5)(it) },
                    { ConversationActionHandler(viewModel, 0)(it.text) },
                    { viewModel.viewModelScope.launch(Dispatchers.IO) { ToggleJob(viewModel, true) } },
                    { ConversationTaskRunner(viewModel, 2)() })
            }
        }
    }

    /** A field above the bar with one button: typing's send, an edit's done, a boosted word's add; [more] goes before it. */
    @Composable
    private fun InputRow(modifier: Modifier, value: String, onValueChange: (String) -> Unit, icon: ImageVector, description: Int, more: @Composable () -> Unit = {}, onClick: () -> Unit) {
        Row(modifier.fillMaxWidth().background(AppDimens.LocalColors.current.background)) {
            TextField(value, onValueChange, Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.sheet_input_placeholder)) })
            more()
            IconButton(onClick) { Icon(icon, stringResource(description)) }
        }
    }
}
