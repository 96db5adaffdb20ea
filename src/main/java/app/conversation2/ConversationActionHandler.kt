/*
 * Routes a one-argument UI event to the conversation view model by an integer kind fixed at
 * construction, casting the untyped argument to the type that kind expects. Most kinds start a
 * coroutine on viewModelScope with the IO dispatcher. Kinds 1, 2, 24 and 26 change the state
 * holder on the calling thread, and kinds from 27 up launch on the scope's own dispatcher. Where
 * the cast sits inside the launched block, a wrong argument type fails in that job rather than in
 * this call.
 */
package app.conversation2

import androidx.lifecycle.viewModelScope
import account3.AccountStatus
import app.conversation.ActiveStateSetter
import app.conversation.applyWordEditCoroutine
import app.conversation.ChannelCloser
import app.conversation.clearPendingCoroutine
import app.conversation.ConfigureJob
import app.conversation.ConversationViewModel
import app.conversation.fetchByIdCoroutine
import app.conversation.FlagUpdater
import app.conversation.GateJob
import app.conversation.lookupCoroutine
import app.conversation.MessageShower
import app.conversation.processIndex
import app.conversation.readString
import app.conversation.RemoveJob
import app.conversation.ResultHandler
import app.conversation.selectItem
import app.conversation.sendWordCoroutine
import app.conversation.setFlagCoroutine
import app.conversation.setIndexCoroutine
import app.conversation.setName
import app.conversation.setVolumeCoroutine
import app.conversation.setVolumeCoroutine2
import app.conversation.switchModeCoroutine
import app.conversation.TokenRefresher
import transcript2.EditWord
import app.ui.state.ActionKind
import ui.state.BottomBarMode
import ui.state.BottomBarViewState
import ui.state.ConnectionMode
import ui.state.PlayerAction
import app.viewstate.AudioInputViewState
import app.viewstate.LanguageViewState
import app.viewstate.ParticipantViewState
import app.viewstate.VoiceViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationActionHandler(
    val viewModel: ConversationViewModel,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Any kind above 28, or a negative kind, applies a word edit; every path returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // The cast runs inside the coroutine, so a mismatched argument throws in the job and
            // not to the caller.
            0 -> viewModel.viewModelScope.launch(Dispatchers.IO) { RemoveJob(viewModel, p1 as String) }
            1 -> {
                val p = p1 as ParticipantViewState
                // The current user's own entry never opens for editing here; kind 26 opens any
                // participant without this check.
                if (!p.isMyself) {
                    viewModel.stateHolder.editSpeaker(true, p)
                }
            }
            2 -> {
                // The cast is synchronous, so an argument that is not an ActionKind throws before
                // the menu is touched.
                when (p1 as ActionKind) {
                    // Ultimate upgrades do nothing in this branch but still reach the menu's
                    // closing below.
                    ActionKind.UPGRADE_ULTIMATE_MONTHLY,
                    ActionKind.UPGRADE_ULTIMATE_YEARLY,
                    -> Unit
                    // The scribe plan's details open in the accuracy sheet.
                    ActionKind.LEARN_ULTIMATE -> viewModel.stateHolder.setAccuracySheet(true, false)
                    // Premium opens the refill screen.
                    ActionKind.UPGRADE_PREMIUM_MONTHLY,
                    ActionKind.UPGRADE_PREMIUM_YEARLY,
                    ActionKind.PREMIUM_BENEFITS,
                    -> viewModel.stateHolder.setAccuracyRefill(true, false)
                }
                // Runs after every action kind, once any sheet flag is set, so the menu always
                // closes.
                viewModel.stateHolder.setAccuracyMenuVisible(false)
            }
            3 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setVolumeCoroutine(p1 as Float) }
            4 -> viewModel.viewModelScope.launch(Dispatchers.IO) { setVolumeCoroutine2(viewModel, p1 as Float) }
            5 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setFlagCoroutine(p1 as Boolean) }
            6 -> viewModel.viewModelScope.launch(Dispatchers.IO) { FlagUpdater(viewModel, p1 as Boolean)() }
            // Kinds 7 and 13 start the same job with the same argument type.
            7 -> viewModel.viewModelScope.launch(Dispatchers.IO) { ChannelCloser(viewModel, p1 as AudioInputViewState)() }
            8 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.fetchByIdCoroutine(p1 as LanguageViewState) }
            9 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setIndexCoroutine(p1 as Int) }
            10 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.clearPendingCoroutine(p1 as AccountStatus) }
            // Kinds 11 and 12 differ only in the last ConfigureJob argument: false here, true for
            // 12.
            11 -> viewModel.viewModelScope.launch(Dispatchers.IO) { ConfigureJob(viewModel, p1 as String, false) }
            12 -> viewModel.viewModelScope.launch(Dispatchers.IO) { ConfigureJob(viewModel, p1 as String, true) }
            13 -> viewModel.viewModelScope.launch(Dispatchers.IO) { ChannelCloser(viewModel, p1 as AudioInputViewState)() }
            14 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setName(p1 as String) }
            15 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.readString(p1 as String) }
            16 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.selectItem(p1 as VoiceViewState) }
            17 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.lookupCoroutine(p1 as String) }
            18 -> viewModel.viewModelScope.launch(Dispatchers.IO) { MessageShower(viewModel, p1 as String)() }
            19 -> viewModel.viewModelScope.launch(Dispatchers.IO) { TokenRefresher(viewModel, p1 as String)() }
            20 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) { ActiveStateSetter(viewModel, p1 as Boolean)() }
            }
            21 -> {
                val f = p1 as Boolean
                // Voice is enabled synchronously before the speaker job starts, and only when f is
                // true; false leaves it as is.
                if (f) viewModel.setVoiceEnabled(true)
                // The job receives the flag unchanged, so false still starts it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { GateJob(viewModel, f) }
            }
            22 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.processIndex(p1 as Int) }
            23 -> viewModel.viewModelScope.launch(Dispatchers.IO) { switchModeCoroutine(p1 as ConnectionMode, viewModel) }
            // Example: from FULL the bar becomes COMPACT, with items built from recording state
            // and accuracy. From COMPACT, or any mode other than FULL, it becomes FULL, with items
            // built from scribe access and status.
            24 -> {
                val reset = p1 as Boolean
                val stateHolder = viewModel.stateHolder
                // Accuracy, speakers and audio are each read once here, so the new items reflect
                // their values at the time of this call.
                val accuracy = stateHolder.accuracyFlow.value
                val isFull = stateHolder.bottomBarState.value.mode == BottomBarMode.FULL
                val audioState = stateHolder.audio.value
                // Toggle between the full and the compact bottom bar
                val mode = if (isFull) BottomBarMode.COMPACT else BottomBarMode.FULL
                val itemsA = if (isFull) {
                    PlayerAction.compactModeItems(audioState.isRecording, accuracy.hasScribeAccess, accuracy.transcriptAccuracy)
                } else {
                    PlayerAction.fullModeItems(accuracy.hasScribeAccess, stateHolder.speakersFlow.value.scribeStatus)
                }
                // Items and mode are set in one assignment, so the mode and its items change
                // together.
                stateHolder.bottomBarState.value = BottomBarViewState(itemsA, mode)
                // A false argument only toggles the bar and leaves the text panel as it is.
                if (reset) {
                    // The text panel is collapsed.
                    stateHolder.setTextVisible(false)
                }
            }
            // "It's me": the participant's voice is assigned to this user.
            25 -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.lookupCoroutine((p1 as ParticipantViewState).id) }
            // The cast and the editing happen at once, on the calling thread.
            26 -> viewModel.stateHolder.editSpeaker(true, p1 as ParticipantViewState)
            // No dispatcher is given, so kinds 27 and up run on viewModelScope's main dispatcher.
            27 -> viewModel.viewModelScope.launch { viewModel.sendWordCoroutine(p1 as EditWord) }
            28 -> viewModel.viewModelScope.launch { ResultHandler(viewModel, p1 as EditWord)() }
            else -> viewModel.viewModelScope.launch { viewModel.applyWordEditCoroutine(p1 as EditWord) }
        }
        return Unit
    }
}
