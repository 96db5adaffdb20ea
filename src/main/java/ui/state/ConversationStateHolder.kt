package ui.state

import android.content.Context
import app.landara.LandaRaState
import cleanup.Resettable
import app.language.LanguageList
import app.mapping.toLanguage
import app.scribe.StatusState
import app.serialization2.TranscriptAccuracy as AccuracyState
import app.serialization2.Speaker
import app.viewstate.ParticipantViewState
import app.viewstate.TranscriptMessageViewState
import app.viewstate.TranscriptPermissionViewState
import app.viewstate.LandaRaState as LandaRaViewState
import transcript2.ConversationMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.accuracy.toPlayerAction
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Holds the conversation screen's view state as separate StateFlows. Each setter publishes a
 * copied value, and reset returns all of them to defaults.
 */
class ConversationStateHolder(
    private val context: Context,
    private val landaRa: LandaRaState
) : Resettable {

    private val _conversation = MutableStateFlow(ConversationViewState())
    val conversation: StateFlow<ConversationViewState> = _conversation.asStateFlow()

    private val _bottomBar = MutableStateFlow(BottomBarViewState())
    val bottomBar: StateFlow<BottomBarViewState> = _bottomBar.asStateFlow()

    private val _audio = MutableStateFlow(AudioViewState())
    val audio: StateFlow<AudioViewState> = _audio.asStateFlow()

    private val _text = MutableStateFlow(TextState())
    val text: StateFlow<TextState> = _text.asStateFlow()

    private val _speakers = MutableStateFlow(SpeakersViewState())
    val speakers: StateFlow<SpeakersViewState> = _speakers.asStateFlow()

    private val _accuracyState = MutableStateFlow<AccuracyViewState>(AccuracyViewState())
    val accuracy: StateFlow<AccuracyViewState> = _accuracyState.asStateFlow()
    private val _volume = MutableStateFlow<Float>(0f)
    val volume: StateFlow<Float> = _volume.asStateFlow()

    private val _transcriptPermissionState = MutableStateFlow(TranscriptPermissionViewState())
    val transcriptPermission: StateFlow<TranscriptPermissionViewState> = _transcriptPermissionState.asStateFlow()

    val landaRaReadOnly: StateFlow<LandaRaViewState> = landaRa.readOnlyState

    private val _editMessage = MutableStateFlow(EditMessageViewState())
    val editMessage: StateFlow<EditMessageViewState> = _editMessage.asStateFlow()

    private val _conversationState = MutableStateFlow<ConversationState>(ConversationState.Cleared)

    val conversationState: StateFlow<ConversationState> = _conversationState.asStateFlow()

    private val messageMap = LinkedHashMap<String, MessageViewState>()
    private val _speakersList = MutableStateFlow<List<Double>>(emptyList())

    /**
     * Publishes the volume samples kept by addVolume, not messages.
     */
    val transcript: StateFlow<List<Double>> = _speakersList.asStateFlow()

    private val MAX_SAMPLES = 68

    private val history = LinkedList<Double>()

    /**
     * Key into a message's translations; empty until assigned and cleared again by reset.
     */
    var USER_ID = ""

    fun setSpeakersModalVisible(visible: Boolean) {
        _speakers.value = _speakers.value.copy(speakersModalVisible = visible)
        // Opening the speakers modal closes the text modal; closing it leaves the text modal as
        // is.
        if (visible) setTextModal(false)
    }

    fun updateAccuracy(state: AccuracyState) {
        _accuracyState.value = _accuracyState.value.copy(accuracyState = state)
        val bottomBarViewState = _bottomBar.value
        // Accuracy-dependent items are rebuilt for the new accuracy; the rest stay as they are.
        val items = _bottomBar.value.items.map { action ->
            when (action.ordinal) {
                // Matches by enum ordinal, so reordering the action constants changes which items
                // are rebuilt.
                2, 3, 10, 11, 12, 13, 14 -> state.toPlayerAction()
                else -> action
            }
        }
        _bottomBar.value = bottomBarViewState.copy(items = items)
    }

    fun setAccuracyModalVisible(visible: Boolean) {
        // The argument sets batteryManagerVisible; accuracyModalVisible is always cleared.
        _accuracyState.value = _accuracyState.value.copy(batteryManagerVisible = visible, accuracyModalVisible = false)
    }

    fun setTranscriptPermissionDialogVisible(visible: Boolean) {
        // Builds a fresh state, so every other permission field goes back to its default.
        _transcriptPermissionState.value = TranscriptPermissionViewState(transcriptPermissionDialogVisible = visible)
    }

    fun setTranscriptPermissionLoading(visible: Boolean) {
        val transcriptPermissionViewState = _transcriptPermissionState.value
        // Positional arguments: their order must match the constructor. Only the last one, the
        // loading flag, changes.
        _transcriptPermissionState.value =
            TranscriptPermissionViewState(
                transcriptPermissionViewState.mergePermissionGranted,
                transcriptPermissionViewState.transcriptPermissionDialogVisible,
                transcriptPermissionViewState.transcript,
                transcriptPermissionViewState.hasNoPermissions,
                visible
            )
    }

    fun setTranscriptPermissionMessages(allowed: Boolean) {
        val transcript = mutableListOf<TranscriptMessageViewState>()
        // Uses at most the last 10 messages, skipping empty text. An unknown speaker gets an empty
        // name.
        for (message in _conversation.value.messages.takeLast(10)) {
            var vsm: TranscriptMessageViewState? = null
            if (message.text.isNotEmpty()) {
                val scribeSpeaker = _speakers.value.allSpeakers[message.speakerId]
                vsm = TranscriptMessageViewState(
                    message.text,
                    scribeSpeaker?.name ?: ""
                )
            }
            vsm?.let { transcript.add(it) }
        }
        // Replaces the whole state, so dialog visibility and loading revert to defaults.
        _transcriptPermissionState.value =
            if (allowed) TranscriptPermissionViewState(mergePermissionGranted = true, transcript = transcript, hasNoPermissions = true)
            else TranscriptPermissionViewState(mergePermissionGranted = false)
    }

    fun setTextMessage(message: String) {
        _text.value = _text.value.copy(message = message)
    }

    fun setTextVisible(visible: Boolean) {
        _text.value = _text.value.copy(textLayoutVisible = visible)
    }

    fun setVolumeModalVisible(visible: Boolean) {
        _audio.value = _audio.value.copy(volumeLayoutVisible = visible)
    }

    fun setConversationTimeout(itemId: Long, isTimeout: Boolean) {
        _conversation.value = _conversation.value.copy(
            connectionMode = ConversationStatus.CONVERSATION_TIMEOUT,
            timeStamp = itemId,
            isTimeout = isTimeout
        )
    }

    fun setTextEditing(editing: Boolean) {
        _text.value = _text.value.copy(isEditing = editing)
    }

    fun submitEditMessage() {
        val editMessageViewState = _editMessage.value
        _editMessage.value = EditMessageViewState(
            false,
            editMessageViewState.messageId,
            editMessageViewState.edit,
            editMessageViewState.metadata
        )
    }

    fun setTextFieldVisible(visible: Boolean) {
        _text.value = _text.value.copy(textFieldVisible = visible)
    }

    fun setTextModal(visible: Boolean) {
        _text.value = _text.value.copy(textModalVisible = visible)
    }

    fun onMessageAdded(message: ConversationMessage) {
        val translations = message.translations
        // Direction follows the current language when the message has it, else its first language.
        val isRtl = if (translations[USER_ID] != null) {
            LanguageList.isRtl(USER_ID)
        } else {
            // Throws NoSuchElementException when the message has no translations at all and none
            // under USER_ID.
            LanguageList.isRtl(translations.keys.first())
        }
        // LinkedHashMap keeps a message's first insertion position when the same transcriptId
        // arrives again, so updates replace text in place without reordering the list.
        messageMap[message.transcriptId] = MessageViewState(
            message.transcriptId,
            message.getText(USER_ID, true),
            message.isFinal && message.isLocal,
            message.speakerId,
            System.currentTimeMillis(),
            message.highlightVoicing,
            message.highlightEdit,
            isRtl
        )
        val conversationViewState = _conversation.value
        val messages = messageMap.values.toList()
        // hasText only ever turns on here; removing messages never clears it, only clearMessages
        // and reset do.
        val showTextMenu = _conversation.value.hasText || messageMap.values.any { it.text.isNotBlank() }
        _conversation.value = conversationViewState.copy(hasText = showTextMenu, messages = messages)
    }

    override fun reset() {
        _conversation.value = ConversationViewState()
        _bottomBar.value = BottomBarViewState()
        _audio.value = AudioViewState()
        _text.value = TextState()
        _speakers.value = SpeakersViewState()
        _accuracyState.value = AccuracyViewState()
        _volume.value = 0f
        _transcriptPermissionState.value = TranscriptPermissionViewState()
        _editMessage.value = EditMessageViewState()
        _conversationState.value = ConversationState.Cleared
        _speakersList.value = emptyList()
        // Also resets the shared boosted words state, not only this holder's flows.
        landaRa.state.value = LandaRaViewState()
        messageMap.clear()
        USER_ID = ""
    }

    fun clearMessages() {
        // Unlike removeMessage, this also turns hasText off.
        messageMap.clear()
        _conversation.value =
            _conversation.value.copy(
                hasText = false,
                messages = messageMap.values.toList()
            )
    }

    fun removeMessage(message: ConversationMessage) {
        messageMap.remove(message.transcriptId)
        val conversationViewState = _conversation.value
        val messages = messageMap.values.toList()
        val showTextMenu = _conversation.value.hasText || messageMap.values.any { it.text.isNotBlank() }
        _conversation.value =
            conversationViewState.copy(
                hasText = showTextMenu,
                messages = messages
            )
    }

    fun resetConversationState() {
        _conversationState.value = ConversationState.Cleared
        _conversation.value = _conversation.value.copy(showConfirmationBanner = false)
    }

    fun setEditMessage(visible: Boolean, selectedMessage: MessageViewState?) {
        _speakers.value = _speakers.value.copy(
            speakersModalVisible = false,
            editModalVisible = visible,
            isEditingSpeaker = false,
            selectedMessage = selectedMessage?.id ?: ""
        )
    }

    fun setEditNameModalVisible(visible: Boolean) {
        _audio.value = _audio.value.copy(editNameModalVisible = visible)
    }

    fun setEditNumberBannerVisible(visible: Boolean) {
        _speakers.value = _speakers.value.copy(editNumberBannerVisible = visible)
    }

    fun editSpeaker(visible: Boolean, selectedSpeaker: ParticipantViewState?) {
        _speakers.value = _speakers.value.copy(
            speakersModalVisible = false,
            editModalVisible = visible,
            isEditingSpeaker = true,
            hasSelectedSpeaker = selectedSpeaker?.id ?: "",
            hasAutoCorrectSpeaker = (selectedSpeaker?.name ?: "").let { it.ifEmpty { null } } ?: ""
        )
    }

    fun setConfirmationBanner(notifyMicEnabled: Boolean, notifyPressAndHold: Boolean) {
        _speakers.value = _speakers.value.copy(
            showConfirmationBanner = notifyMicEnabled,
            showPressAndHoldOnboardingBanner = notifyPressAndHold
        )
    }

    fun setEnded() {
        _conversationState.value = ConversationState.Ended
    }

    fun updateBottomBar(connected: Boolean) {
        _accuracyState.value = _accuracyState.value.copy(isConnected = connected)
        val accuracyViewState = _accuracyState.value
        _bottomBar.value = _bottomBar.value.copy(
            items = if (_bottomBar.value.mode == ConnectionMode.FULL) {
                PlayerAction.fullModeItems(
                    accuracyViewState.isConnected,
                    _speakers.value.scribeStatus
                )
            } else {
                PlayerAction.compactModeItems(
                    _audio.value.isRecording,
                    accuracyViewState.isConnected,
                    accuracyViewState.accuracyState
                )
            }
        )
    }

    fun updateMessageHighlight(transcriptId: String, style: yb.g_2?) {
        // An unknown transcriptId leaves the map unchanged, yet the list is still republished and
        // the text style still changes.
        val updatedMessage = messageMap[transcriptId]?.copy(highlightVoicing = style)
        updatedMessage?.let {
            messageMap[transcriptId] = updatedMessage
        }
        val conversationViewState = _conversation.value
        val messages = messageMap.values.toList()
        val showTextMenu = _conversation.value.hasText || messageMap.values.any { it.text.isNotBlank() }
        _conversation.value = conversationViewState.copy(hasText = showTextMenu, messages = messages)
        _text.value = _text.value.copy(messageStyle = style)
    }

    fun setInviteBanner(visible: Boolean) {
        _speakers.value = _speakers.value.copy(showInviteBanner = visible)
    }

    fun setAudioConnected(connected: Boolean) {
        // Uses the stored isConnected; only recording state comes from the argument.
        val accuracyViewState = _accuracyState.value
        _bottomBar.value = _bottomBar.value.copy(
            items = if (_bottomBar.value.mode == ConnectionMode.FULL) {
                PlayerAction.fullModeItems(
                    accuracyViewState.isConnected,
                    _speakers.value.scribeStatus
                )
            } else {
                PlayerAction.compactModeItems(
                    connected,
                    accuracyViewState.isConnected,
                    accuracyViewState.accuracyState
                )
            }
        )
        _audio.value = _audio.value.copy(isRecording = connected)
        // Stopping recording drops the sample history and empties the published waveform list.
        if (!connected) {
            if (history.isNotEmpty()) history.clear()
            _speakersList.value = emptyList()
        }
    }

    fun setTextSaved(saved: Boolean) {
        _text.value = _text.value.copy(btnSave = saved)
    }

    fun addVolume(float: Double) {
        // NaN is published as 0 volume, but history receives the raw value as passed.
        val find = if (float.isNaN()) 0f else float.toFloat()
        _volume.value = find
        val sizeBefore = history.size

        // A full history drops its oldest four samples before the new one is added.
        if (sizeBefore >= MAX_SAMPLES) {
            repeat(4) { if (history.isNotEmpty()) history.removeFirst() }
        }
        if (history.size >= MAX_SAMPLES) history.removeFirst()
        history.addLast(float)

        // Once full, history cycles between 65 and 68 samples: at 68 the next sample trims to 64
        // and adds to make 65, so the latest 64 are published on every fourth sample, at 68.
        // Before that it publishes at 4, 8, … with all samples.
        if (history.size % 4 == 0) {
            _speakersList.value = history.takeLast(64)
        }
    }

    fun setOffline() {
        // Accuracy drops to Basic before the bottom bar is rebuilt, so compact items reflect it.
        // OFFLINE is set before setScribeStatus so that call leaves the mode alone.
        _accuracyState.value = _accuracyState.value.copy(accuracyState = AccuracyState.Basic)
        setAudioConnected(_audio.value.isRecording)
        _conversation.value = _conversation.value.copy(connectionMode = ConversationStatus.OFFLINE, isActive = false)
        setScribeStatus(StatusState.NONE)
        // Rebuilds the bottom bar again with isConnected false, overriding the items built by
        // setAudioConnected.
        updateBottomBar(false)
    }

    fun setConnectingState() {
        _conversationState.value = ConversationState.Cleared
        _conversation.value = _conversation.value.copy(showConfirmationBanner = true, showTextMenu = true)
    }

    fun setAccuracyFlags(modalVisible: Boolean, refillVisible: Boolean) {
        _accuracyState.value = _accuracyState.value.copy(accuracyModalVisible = modalVisible, refillModalVisible = refillVisible)
    }

    fun setTextChanged(textChanged: Boolean) {
        _text.value = _text.value.copy(textChanged = textChanged)
    }

    fun setAccuracyScribeAccess(hasScribeAccess: Boolean) {
        _accuracyState.value = _accuracyState.value.copy(hasScribeAccess = hasScribeAccess)
    }

    fun setAccuracyRefill(refillVisible: Boolean, isRefill: Boolean) {
        _accuracyState.value = _accuracyState.value.copy(refillVisible = refillVisible, isRefill = isRefill)
    }

    fun setScribeStatus(status: StatusState) {
        _speakers.value =
            _speakers.value.copy(
                scribeStatus = status
            )
        // The status is stored first, but an offline conversation keeps its OFFLINE mode instead
        // of taking one derived from scribe status.
        if (_conversation.value.connectionMode == ConversationStatus.OFFLINE) {
            return
        }
        val conversationViewState = _conversation.value
        _conversation.value =
            conversationViewState.copy(
                connectionMode = when (status.ordinal) {
                    1 -> ConversationStatus.SCRIBE_CONNECTING
                    2 -> ConversationStatus.SCRIBE_JOINED
                    else -> ConversationStatus.IDLE
                }
            )
    }

    fun setGooglePermission(hasPermission: Boolean) {
        _conversation.value =
            _conversation.value.copy(googlePermission = hasPermission)
    }

    fun setSettingsModalVisible(settingsLayoutVisible: Boolean) {
        _conversation.value =
            _conversation.value.copy(showSettingsMenu = settingsLayoutVisible)
    }

    fun updateSpeakers(speakers: Map<String, Speaker>, participants: List<Speaker>) {
        _speakers.value =
            _speakers.value.copy(
                allSpeakers = _speakers.value.allSpeakers.plus(
                    speakers.mapValues { it.value.toLanguage(context) }
                ),
                speakers = participants.map { speaker ->
                    speaker.toLanguage(context)
                })
    }
}
