/*
 * Holds the conversation screen's UI state as a set of MutableStateFlow values, each paired with a
 * read-only StateFlow, and offers setters that replace a state with an updated copy. Incoming
 * ConversationMessage objects go through upsertMessage into messageMap, whose ordered values are
 * republished as the message list of the conversation view state. removeMessage, clearMessages and
 * updateMessageHighlight republish that same map. Several setters touch more than one flow: bottom
 * bar items are rebuilt from the accuracy, speakers and audio states, and setOffline chains
 * setRecording, setScribeStatus and updateBottomBar in an order that matters. reset returns every
 * flow to its default, clears the map and language, and resets LandaRaState too.
 */
package ui.state

import android.content.Context
import app.landara.LandaRaState
import cleanup.Resettable
import app.language.Language
import app.mapping.toLanguage
import app.serialization2.Speaker
import app.serialization2.TranscriptAccuracy
import app.viewstate.ParticipantViewState
import app.viewstate.TranscriptMessageViewState
import app.viewstate.TranscriptPermissionViewState
import app.websocket.ScribeStatus
import me.ava.android.R
import transcript2.ConversationMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.accuracy.toPlayerAction
import java.util.LinkedHashMap
import java.util.LinkedList

class ConversationStateHolder(
    val context: Context,
    private val landaRaState: LandaRaState
) : Resettable {

    /**
     * The main screen state, holding messages, connection mode, hasTranscript, the error text and
     * the permission and modal flags; each change replaces it with a copy.
     */
    val uiStateFlow = MutableStateFlow(ConversationViewState())
    val uiState: StateFlow<ConversationViewState> = uiStateFlow.asStateFlow()

    val bottomBarState = MutableStateFlow(BottomBarViewState())
    val bottomBar: StateFlow<BottomBarViewState> = bottomBarState.asStateFlow()

    val audioStateFlow = MutableStateFlow(AudioViewState())
    val audio: StateFlow<AudioViewState> = audioStateFlow.asStateFlow()

    private val _text = MutableStateFlow(TextState())
    val text: StateFlow<TextState> = _text.asStateFlow()

    val speakersState = MutableStateFlow(SpeakersViewState())
    val speakersFlow: StateFlow<SpeakersViewState> = speakersState.asStateFlow()

    val accuracyFlow = MutableStateFlow<AccuracyViewState>(AccuracyViewState())
    val accuracyState: StateFlow<AccuracyViewState> = accuracyFlow.asStateFlow()
    /**
     * Latest input level; setVolume maps NaN to 0 before storing it here.
     */
    private val _volume = MutableStateFlow<Float>(0f)
    val volume: StateFlow<Float> = _volume.asStateFlow()

    private val _transcriptPermissionState = MutableStateFlow(TranscriptPermissionViewState())
    val transcriptPermission: StateFlow<TranscriptPermissionViewState> = _transcriptPermissionState.asStateFlow()

    /**
     * Exposes the LandaRaState's own state as is; this holder writes to LandaRaState only in
     * reset.
     */
    val landaRaReadOnly = landaRaState.state

    val editStateFlow = MutableStateFlow(EditMessageViewState())
    val editMessage: StateFlow<EditMessageViewState> = editStateFlow.asStateFlow()

    /**
     * Starts as Cleared; setEnded moves it to Ended, while resetConversationState,
     * setConnectingState and reset put it back to Cleared.
     */
    private val _conversationState = MutableStateFlow<ConversationState>(ConversationState.Cleared)

    val conversationState: StateFlow<ConversationState> = _conversationState.asStateFlow()

    /**
     * Keyed by transcriptId. As a LinkedHashMap it keeps first-insertion order, so updating an
     * existing message keeps its place in the list while a new id goes to the end.
     */
    val messageMap = LinkedHashMap<String, MessageViewState>()
    private val _volumeSamples = MutableStateFlow<List<Double>>(emptyList())

    /**
     * Publishes the volume samples kept by setVolume.
     */
    val volumeSamples: StateFlow<List<Double>> = _volumeSamples.asStateFlow()

    /**
     * Cap on the volume history: setVolume trims four samples at this size and publishes at most
     * the newest 64.
     */
    private val MAX_SAMPLES = 68

    /**
     * Raw volume samples, oldest first, filled by setVolume and emptied when setRecording gets
     * false.
     */
    private val history = LinkedList<Double>()

    /**
     * Language key that upsertMessage uses to pick both the message text and its direction.
     */
    var language = ""

    fun setSpeakersModalVisible(visible: Boolean) {
        speakersState.value = speakersState.value.copy(isModalVisible = visible)
        // Opening the speakers modal also hides the text modal; closing it leaves the text modal
        // as it is.
        if (visible) setTextModal(false)
    }

    fun setPlanMode(state: TranscriptAccuracy) {
        accuracyFlow.value = accuracyFlow.value.copy(transcriptAccuracy = state)
        val bottomBarViewState = bottomBarState.value
        // Accuracy-dependent items are rebuilt for the new accuracy; the rest stay as they are.
        val items = bottomBarState.value.items.map { action ->
            when (action) {
                PlayerAction.Accuracy, PlayerAction.SpellToggled -> state.toPlayerAction()
                else -> action
            }
        }
        bottomBarState.value = bottomBarViewState.copy(items = items)
    }

    fun setAccuracyMenuVisible(visible: Boolean) {
        accuracyFlow.value = accuracyFlow.value.copy(isModalVisible = visible)
    }

    fun setShowPrompt(visible: Boolean) {
        // Builds a fresh state instead of copying, so the modal, its messages, the blur animation
        // and the pending flag return to their defaults.
        _transcriptPermissionState.value = TranscriptPermissionViewState(isDialogVisible = visible)
    }

    fun setPending(visible: Boolean) {
        val transcriptPermissionViewState = _transcriptPermissionState.value
        // Copies the fields positionally, so this depends on the constructor's parameter order,
        // with visible in the fifth place.
        _transcriptPermissionState.value =
            TranscriptPermissionViewState(
                transcriptPermissionViewState.isModalVisible,
                transcriptPermissionViewState.isDialogVisible,
                transcriptPermissionViewState.messages,
                transcriptPermissionViewState.animateBlurContent,
                visible
            )
    }

    fun setSaveTranscript(allowed: Boolean) {
        val transcript = mutableListOf<TranscriptMessageViewState>()
        // Only the last ten messages are offered, and those with empty text are skipped, so the
        // list can hold fewer than ten; a speakerId missing from allSpeakers gives an empty name.
        for (message in uiStateFlow.value.messages.takeLast(10)) {
            var vsm: TranscriptMessageViewState? = null
            if (message.text.isNotEmpty()) {
                val scribeSpeaker = speakersState.value.allSpeakers[message.speakerId]
                vsm = TranscriptMessageViewState(
                    message.text,
                    scribeSpeaker?.displayName ?: ""
                )
            }
            vsm?.let { transcript.add(it) }
        }
        // Refusal also replaces the whole state, which drops the dialog and pending flags along
        // with the modal.
        _transcriptPermissionState.value =
            if (allowed) TranscriptPermissionViewState(isModalVisible = true, messages = transcript, animateBlurContent = true)
            else TranscriptPermissionViewState(isModalVisible = false)
    }

    fun setInputText(message: String) {
        _text.value = _text.value.copy(text = message)
    }

    fun setTextVisible(visible: Boolean) {
        _text.value = _text.value.copy(textLayoutVisible = visible)
    }

    fun setVolumeVisible(visible: Boolean) {
        audioStateFlow.value = audioStateFlow.value.copy(isVolumeModalVisible = visible)
    }

    fun setConversationTimeout(itemId: Long, isTimeout: Boolean) {
        // Switches the connection to CONVERSATION_TIMEOUT, storing itemId as the countdown value
        // and isTimeout as forceClose.
        uiStateFlow.value = uiStateFlow.value.copy(
            connection = ConnectionMode.CONVERSATION_TIMEOUT,
            timeoutCountdownMs = itemId,
            forceClose = isTimeout
        )
    }

    fun setSpeaking(speaking: Boolean) {
        _text.value = _text.value.copy(isSpeechEnabled = speaking)
    }

    fun setLoading(loading: Boolean) {
        _text.value = _text.value.copy(isLoading = loading)
    }

    fun setActive(active: Boolean) {
        _text.value = _text.value.copy(isActive = active)
    }

    fun setTextEditing(editing: Boolean) {
        _text.value = _text.value.copy(isEditing = editing)
    }

    fun submitEditMessage() {
        val editMessageViewState = editStateFlow.value
        // Sets the first field to false while keeping the message id, edit and editWord;
        // clearEditState instead drops all of them.
        editStateFlow.value = EditMessageViewState(
            false,
            editMessageViewState.messageId,
            editMessageViewState.edit,
            editMessageViewState.editWord
        )
    }

    fun clearEditState() {
        editStateFlow.value = EditMessageViewState()
    }

    fun setTextFieldVisible(visible: Boolean) {
        _text.value = _text.value.copy(textFieldVisible = visible)
    }

    fun setTextModal(visible: Boolean) {
        _text.value = _text.value.copy(textModalVisible = visible)
    }

    fun upsertMessage(message: ConversationMessage) {
        val translations = message.messages
        // Direction follows the current language when the message has it, else its first language.
        val isRtl = if (translations[language] != null) {
            Language.isRtl(language)
        } else {
            // A message with no text yet (a speaker assigned before the first words) reads left to right.
            Language.isRtl(translations.keys.firstOrNull())
        }
        // Each upsert stamps the current time, and the third field is true only for a message that
        // is both final and local.
        messageMap[message.transcriptId] = MessageViewState(
            message.transcriptId,
            message.getText(language, true),
            message.isFinal && message.isLocal,
            message.speakerId,
            System.currentTimeMillis(),
            message.highlightVoicing,
            message.highlightEdit,
            isRtl
        )
        val conversationViewState = uiStateFlow.value
        val messages = messageMap.values.toList()
        // hasTranscript only ever turns on here; removing messages never clears it, only clearMessages
        // and reset do.
        val showTextMenu = uiStateFlow.value.hasTranscript || messageMap.values.any { it.text.isNotBlank() }
        uiStateFlow.value = conversationViewState.copy(hasTranscript = showTextMenu, messages = messages)
    }

    /**
     * Renders the message again, e.g. after an edit or a change of language.
     */
    fun refreshMessage(message: ConversationMessage) = upsertMessage(message)

    fun updateMessage(message: ConversationMessage) = upsertMessage(message)

    /**
     * Every flow goes back to its default, and LandaRaState is told that closed captions are off
     * and is given an empty list.
     */
    override fun reset() {
        uiStateFlow.value = ConversationViewState()
        bottomBarState.value = BottomBarViewState()
        audioStateFlow.value = AudioViewState()
        _text.value = TextState()
        speakersState.value = SpeakersViewState()
        accuracyFlow.value = AccuracyViewState()
        _volume.value = 0f
        _transcriptPermissionState.value = TranscriptPermissionViewState()
        editStateFlow.value = EditMessageViewState()
        _conversationState.value = ConversationState.Cleared
        _volumeSamples.value = emptyList()
        landaRaState.updateIsCcEnabled(false)
        landaRaState.updateLandaRa(emptyList())
        messageMap.clear()
        language = ""
    }

    /**
     * Called with an empty map, it still republishes an empty list and sets hasTranscript to
     * false.
     */
    fun clearMessages() {
        // Unlike removeMessage, this also turns hasTranscript off.
        messageMap.clear()
        uiStateFlow.value =
            uiStateFlow.value.copy(
                hasTranscript = false,
                messages = messageMap.values.toList()
            )
    }

    fun removeMessage(message: ConversationMessage) {
        messageMap.remove(message.transcriptId)
        val conversationViewState = uiStateFlow.value
        val messages = messageMap.values.toList()
        // If the id was not in the map, nothing is removed, but the same list is republished
        // anyway.
        val showTextMenu = uiStateFlow.value.hasTranscript || messageMap.values.any { it.text.isNotBlank() }
        uiStateFlow.value =
            conversationViewState.copy(
                hasTranscript = showTextMenu,
                messages = messages
            )
    }

    fun resetConversationState() {
        _conversationState.value = ConversationState.Cleared
    }

    fun updateFlags(visible: Boolean, selectedMessage: MessageViewState?) {
        // Closes the speakers modal and opens the name editor in message mode (editMode false) for
        // the selected message; a null message leaves messageId empty.
        speakersState.value = speakersState.value.copy(
            isModalVisible = false,
            isEditNameModalVisible = visible,
            editMode = false,
            messageId = selectedMessage?.messageId ?: ""
        )
    }

    fun setEditNameModalVisible(visible: Boolean) {
        speakersState.value = speakersState.value.copy(isEditNameModalVisible = visible)
    }

    fun setBusy(visible: Boolean) {
        speakersState.value = speakersState.value.copy(isEditNumberBannerVisible = visible)
    }

    /**
     * The playBeep argument is stored as isEditNumberBannerTimerEnabled.
     */
    fun setSpeakerPrompt(show: Boolean, playBeep: Boolean) {
        speakersState.value = speakersState.value.copy(
            isEditNumberBannerVisible = show,
            isEditNumberBannerTimerEnabled = playBeep
        )
    }

    fun editSpeaker(visible: Boolean, selectedSpeaker: ParticipantViewState?) {
        // Makes the same modal switch as updateFlags but in speaker mode, filling id and name from
        // the speaker, or empty strings when it is null.
        speakersState.value = speakersState.value.copy(
            isModalVisible = false,
            isEditNameModalVisible = visible,
            editMode = true,
            editSpeakerId = selectedSpeaker?.id ?: "",
            editSpeakerName = selectedSpeaker?.displayName ?: ""
        )
    }

    fun updateModes(confirmationVisible: Boolean, inviteVisible: Boolean) {
        speakersState.value = speakersState.value.copy(
            isConfirmationNumberBannerVisible = confirmationVisible,
            isInviteSpeakerBannerVisible = inviteVisible
        )
    }

    fun setListening(visible: Boolean) {
        speakersState.value = speakersState.value.copy(isConfirmationNumberBannerVisible = visible)
    }

    fun setEnded() {
        _conversationState.value = ConversationState.Ended
    }

    fun updateBottomBar(hasScribeAccess: Boolean) {
        // Stores the access first so the items below are built from the new value. FULL mode uses
        // the scribe status; any other mode uses the recording state and accuracy.
        accuracyFlow.value = accuracyFlow.value.copy(hasScribeAccess = hasScribeAccess)
        val accuracyViewState = accuracyFlow.value
        bottomBarState.value = bottomBarState.value.copy(
            items = if (bottomBarState.value.mode == BottomBarMode.FULL) {
                PlayerAction.fullModeItems(
                    accuracyViewState.hasScribeAccess,
                    speakersState.value.scribeStatus
                )
            } else {
                PlayerAction.compactModeItems(
                    audioStateFlow.value.isRecording,
                    accuracyViewState.hasScribeAccess,
                    accuracyViewState.transcriptAccuracy
                )
            }
        )
    }

    fun updateMessageHighlight(transcriptId: String, style: IntRange?) {
        // An unknown transcriptId leaves the map unchanged, but the message list is still
        // republished and the text highlight is still set to style, null included.
        val updatedMessage = messageMap[transcriptId]?.copy(highlightVoicing = style)
        updatedMessage?.let {
            messageMap[transcriptId] = updatedMessage
        }
        val conversationViewState = uiStateFlow.value
        val messages = messageMap.values.toList()
        val showTextMenu = uiStateFlow.value.hasTranscript || messageMap.values.any { it.text.isNotBlank() }
        uiStateFlow.value = conversationViewState.copy(hasTranscript = showTextMenu, messages = messages)
        _text.value = _text.value.copy(highlight = style)
    }

    fun setPaused(visible: Boolean) {
        speakersState.value = speakersState.value.copy(isInviteSpeakerBannerVisible = visible)
    }

    fun setRecording(connected: Boolean) {
        // Uses the stored scribe access; only recording state comes from the argument.
        val accuracyViewState = accuracyFlow.value
        bottomBarState.value = bottomBarState.value.copy(
            items = if (bottomBarState.value.mode == BottomBarMode.FULL) {
                PlayerAction.fullModeItems(
                    accuracyViewState.hasScribeAccess,
                    speakersState.value.scribeStatus
                )
            } else {
                PlayerAction.compactModeItems(
                    connected,
                    accuracyViewState.hasScribeAccess,
                    accuracyViewState.transcriptAccuracy
                )
            }
        )
        audioStateFlow.value = audioStateFlow.value.copy(isRecording = connected)
        // Stopping recording empties both the history and the published samples, so the next
        // recording's samples start from nothing.
        if (!connected) {
            if (history.isNotEmpty()) history.clear()
            _volumeSamples.value = emptyList()
        }
    }

    fun setTextSaved(saved: Boolean) {
        _text.value = _text.value.copy(btnSave = saved)
    }

    fun setVolume(float: Double) {
        // NaN becomes 0 only for the published level; the history below keeps the argument as
        // given.
        val find = if (float.isNaN()) 0f else float.toFloat()
        _volume.value = find
        val sizeBefore = history.size

        // A full history drops its oldest four samples before the new one is added.
        if (sizeBefore >= MAX_SAMPLES) {
            repeat(4) { if (history.isNotEmpty()) history.removeFirst() }
        }
        if (history.size >= MAX_SAMPLES) history.removeFirst()
        history.addLast(float)

        // This publishes on every fourth sample. From empty, it publishes at 4, 8 and so on up to
        // 64 samples, each time the whole history, and then at 68. Once the history is full, a
        // call at 68 trims it to 64 and adds one to make 65, so the next publish comes at 68,
        // three calls later, each time with the newest 64.
        if (history.size % 4 == 0) {
            _volumeSamples.value = history.takeLast(64)
        }
    }

    fun setOffline() {
        // Accuracy drops to Basic first, so the items that setRecording builds use it; the
        // recording state itself is passed back unchanged.
        accuracyFlow.value = accuracyFlow.value.copy(transcriptAccuracy = TranscriptAccuracy.Basic)
        setRecording(audioStateFlow.value.isRecording)
        uiStateFlow.value = uiStateFlow.value.copy(connection = ConnectionMode.OFFLINE, isOnline = false)
        // The connection is already OFFLINE here, so setScribeStatus only stores NONE in the
        // speakers state and returns before touching the connection.
        setScribeStatus(ScribeStatus.NONE)
        // Rebuilds the bottom bar again without scribe access, overriding the items built by
        // setRecording.
        updateBottomBar(false)
    }

    fun setConnectingState() {
        _conversationState.value = ConversationState.Cleared
    }

    fun setAccuracySheet(modalVisible: Boolean, refillVisible: Boolean) {
        accuracyFlow.value = accuracyFlow.value.copy(isScribeDetailModalVisible = modalVisible, isRefillScreenVisible = refillVisible)
    }

    fun setScribeModal(visible: Boolean, outOfCredits: Boolean) {
        accuracyFlow.value = accuracyFlow.value.copy(isRequestScribeModalVisible = visible, outOfScribeCredits = outOfCredits)
    }

    fun setTextChanged(textChanged: Boolean) {
        _text.value = _text.value.copy(textChanged = textChanged)
    }

    fun setScribeEnabled(hasScribeAccess: Boolean) {
        accuracyFlow.value = accuracyFlow.value.copy(hasScribeAccess = hasScribeAccess)
    }

    fun setAccuracyRefill(refillVisible: Boolean, isRefill: Boolean) {
        accuracyFlow.value = accuracyFlow.value.copy(isRefillScreenVisible = refillVisible, isFirstRefill = isRefill)
    }

    fun setScribeStatus(status: ScribeStatus) {
        speakersState.value =
            speakersState.value.copy(
                scribeStatus = status
            )
        // Once offline, status changes update only the speakers state; the connection leaves
        // OFFLINE only through another setter, such as setConversationTimeout or reset.
        if (uiStateFlow.value.connection == ConnectionMode.OFFLINE) {
            return
        }
        val conversationViewState = uiStateFlow.value
        uiStateFlow.value =
            conversationViewState.copy(
                connection = when (status.ordinal) {
                    1 -> ConnectionMode.SCRIBE_CONNECTING
                    2 -> ConnectionMode.SCRIBE_JOINED
                    else -> ConnectionMode.IDLE
                }
            )
    }

    fun setShowSpeakerIdHint(visible: Boolean) {
        uiStateFlow.value = uiStateFlow.value.copy(displaySpeakerIdFirstUsedModal = visible)
    }

    /**
     * Sets the speaker id hint flag; the edit number banner that setBusy controls is untouched.
     */
    fun clearBusy(visible: Boolean) = setShowSpeakerIdHint(visible)

    fun setForceClose(forceClose: Boolean) {
        uiStateFlow.value = uiStateFlow.value.copy(forceClose = forceClose)
    }

    fun showConnectionError() {
        // The error is the localized text from resources, looked up through the held Context on
        // each call.
        uiStateFlow.value = uiStateFlow.value.copy(error = context.getString(R.string.conversation_not_connected))
    }

    fun reportNotConnected() = showConnectionError()

    /**
     * The scribe's call state is its status (PENDING while requested, LEAVING while it ends).
     */
    fun setCallState(status: ScribeStatus) = setScribeStatus(status)

    fun setGooglePermission(hasPermission: Boolean) {
        uiStateFlow.value =
            uiStateFlow.value.copy(hasGooglePermissionGranted = hasPermission)
    }

    /** The microphone may be used: the screen starts recording. */
    fun onRecordAudioGranted() {
        uiStateFlow.value = uiStateFlow.value.copy(hasPermissionGranted = true)
    }

    /** The microphone was refused before: the screen explains why it is needed. */
    fun showRecordAudioRationale() {
        uiStateFlow.value = uiStateFlow.value.copy(hasPermissionGranted = false)
    }

    fun setSettingsModalVisible(settingsLayoutVisible: Boolean) {
        uiStateFlow.value =
            uiStateFlow.value.copy(isSettingsModalVisible = settingsLayoutVisible)
    }

    fun updateSpeakers(speakers: Map<String, Speaker>, participants: List<Speaker>) {
        speakersState.value =
            speakersState.value.copy(
                allSpeakers = speakersState.value.allSpeakers.plus(
                    speakers.mapValues { it.value.toLanguage(context) }
                ),
                realSpeakers = participants.map { speaker ->
                    speaker.toLanguage(context)
                })
    }

    // The typed text shown full screen and the audio input choice.

    /** The full-screen text flashes (and vibrates) to draw attention while this is on. */
    fun setFlashing(enabled: Boolean) {
        _text.value = _text.value.copy(isFlashingEnabled = enabled)
    }

    /** The audio input choice opened from the audio controls. */
    fun setAudioInputModalVisible(visible: Boolean) {
        audioStateFlow.value = audioStateFlow.value.copy(isModalVisible = visible)
    }
}
