package analytics

import account.AuthSource
import account.UserRemoteSource
import app.prefs.UserPreferences
import app.audio.AudioEngine
import app.account.ConversationConfig
import app.messaging.MessageChannel
import app.errors.MissingIdentityError
import app.errors.NotConnectedError
import app.events.Idle
import app.language.Language
import cache.PageCacheHandle
import app.session2.SessionState
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import app.websocket.Command
import app.websocket.ConnectionParamsUpdate
import app.websocket.MessageType
import app.websocket.Mutation
import app.websocket.Scribe2
import app.websocket.SessionConfigMapper
import app.websocket.TranscriptData
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
import app.websocket.TranscriptEditFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import app.serialization2.Speaker
import transcript2.AssignMessageToSpeaker
import transcript.AuthorizationException
import transcript2.ConnectedRemote
import transcript2.ConnectionAction
import transcript2.ConversationMessage
import transcript2.Local
import transcript2.NetworkException
import transcript2.RoomInfo
import transcript2.ScribeEvent
import transcript2.TextEdit
import transcript2.UpdateMessageId
import app.events.Disconnected
import java.util.UUID

/**
 * Coordinates the signaling channel, the transcription session and the transcript edits
 * sent to the server.
 */
class SessionController(
    private val transport: AuthSource,
    private val voiceService: UserPreferences,
    private val authorizer: UserRemoteSource,
    internal val sessionConfig: WebRtcProtocolHandler,
    internal val channel: MessageChannel,
    internal val sessionHolder: TranscriptionSession,
    private val tokenProvider: BillingService,
    private val store: AudioEngine,
    scope: CoroutineScope
) : PageCacheHandle {

    /** Speaker used when reassigning transcripts. */
    var speaker : Speaker? = null

    /** Current room connection. */
    var connection : RoomInfo? = null

    internal val stateFlow = MutableStateFlow(ConnectionAction.Disconnected)

    val stateView : StateFlow<ConnectionAction> = stateFlow.asStateFlow()

    /**
     * This merged flow is cold. It only runs while observeMessages collects it, so each edit is
     * applied once; others follow the channel's events. Event types other than those handled here
     * pass through with no effect.
     */
    internal val eventFlow = merge(channel.scope, sessionHolder.resultFlow)
        .onEach { event ->
            when (event) {
                is AssignMessageToSpeaker -> registerTranscript(event)
                is UpdateMessageId -> updateTranscript(event)
                // Text edits of the room and the on-device captions change the cached messages.
                is TextEdit, is Local -> MessageUpdateCollector(this, 1).handleEvent(event as ScribeEvent)
            }
        }

    /**
     * Tracks active and recently completed transcripts, indexed by ID.
     * Cleared on disconnect or session reset.
     */
    internal val transcripts = HashMap<String, ConversationMessage>()

    /**
     * replay = 1 gives a new collector the latest transcript at once. With DROP_OLDEST and 20
     * extra slots, emit never suspends, and slow collectors lose the oldest entries instead.
     */
    internal val requestChannel = MutableSharedFlow<ConversationMessage>(
        replay = 1,
        extraBufferCapacity = 20,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val messageFlow = requestChannel.asSharedFlow()

    init {
        val jobs = ArrayList<Job>()
        jobs.add(scope.launch { observeMessages() })
        scope.launch { observeStatus() }
    }

    private suspend fun observeMessages() {
        eventFlow.collect()
    }

    private suspend fun observeStatus() {
        // This mirrors the channel state, so values set by connect or clear last only until the
        // channel emits again.
        channel.scope.collect { event ->
            when (event) {
                is ConnectedRemote -> stateFlow.value = ConnectionAction.Reconnected
                Disconnected -> stateFlow.value = ConnectionAction.Disconnected
                // The room's latest status, with this user's flags, is the current room connection.
                is RoomInfo -> connection = event
            }
        }
    }

    /**
     * An already cached transcript keeps all its fields except speakerId. An unknown ID creates a
     * new entry instead.
     */
    suspend fun registerTranscript(event : AssignMessageToSpeaker) {
        val entry = transcripts[event.transcriptId]
        val transcript = if (entry != null) {
            entry.copy(speakerId = event.speakerId)
        } else {
            ConversationMessage(event.transcriptId, event.messageId, event.messageParentId, event.speakerId, true, false, false)
        }
        transcripts[event.transcriptId] = transcript
        requestChannel.emit(transcript)
    }

    suspend fun updateTranscript(update : UpdateMessageId) {
        // Updates for a transcript ID that is not cached are dropped silently.
        val existing = transcripts[update.transcriptId] ?: return
        val updated = existing.copy(messageId = update.messageId, messageParentId = update.messageParentId)
        transcripts[update.transcriptId] = updated
        requestChannel.emit(updated)
    }

    fun findTranscript(id: String): ConversationMessage? = transcripts[id]

    /**
     * Stops recording, resets the channel and the signaling state and drops all cached transcripts.
     */
    override fun clear() {
        val holder = sessionHolder
        // The recognizer and channel are stopped first.
        holder.pauseAudioRecording()
        channel.reset(false)
        requestChannel.resetReplayCache()
        stateFlow.value = ConnectionAction.Disconnected
        transcripts.clear()
        val config = sessionConfig
        // The connection and socket are closed before their callbacks are detached and their
        // references dropped.
        config.connection?.closeConnection()
        val callbacks = config.listener
        callbacks.connectionMonitor = null
        config.connection = null
        config.transport?.disconnect()
        callbacks.sessionTracker = null
        config.transport = null
        val queue = config.messageQueue
        // The queue goes back to INITIAL with no pending messages, so a new connection starts
        // empty.
        queue.state = SessionState.INITIAL
        queue.pendingMessages.clear()
        config.remoteReady = false
        config.connectedNotified = false
        config.remoteUserId = null
        config.eventChannel.tryEmit(Idle)
        connection = null
    }

    fun isConnected(): Boolean = stateFlow.value.isConnected

    /**
     * Fetches a token, authorizes with it and opens the channel with [config].
     * The state is [ConnectionAction.Reconnecting] meanwhile and falls back to
     * [ConnectionAction.Disconnected] on failure.
     */
    suspend fun connect(config: ConversationConfig): Result<Unit> {
        // Connecting is set before any network call. Every early return inside run yields a
        // failure, which resets the state below. On success the state is left to the next
        // connectionState value.
        stateFlow.value = ConnectionAction.Reconnecting
        val result: Result<Unit> = run {
            val token = transport.getToken().getOrElse { return@run Result.failure(it) }
            // An empty token counts as a network failure.
            if (token.isEmpty()) {
                return@run Result.failure(NetworkException(null, null))
            }
            val response = authorizer.fetchMe().getOrElse { return@run Result.failure(it) }
            val accessToken = token
            // Success must be exactly true, so a null flag also fails.
            if (response.ok != true || accessToken.isNullOrEmpty()) {
                val message = response.error?.error?.content?.msg
                // Code 105 is reported the same way as any other failure.
                val error = if (response.customErrorCode == 105) {
                    AuthorizationException(message, null)
                } else {
                    AuthorizationException(message, null)
                }
                return@run Result.failure(error)
            }
            voiceService.saveSubscription(response.user?.subscription)
            // This setting overrides whatever usePaidAsr value the caller passed in config.
            val usePaidAsr = tokenProvider.isSubscribed()
            channel.connect(accessToken, config.copy(usePaidAsr = usePaidAsr), false)
        }
        if (result.isFailure) {
            stateFlow.value = ConnectionAction.Disconnected
        }
        return result
    }

    /**
     * Opens the channel with the given token and the current connection parameters.
     */
    suspend fun openSession(s: String): Result<Unit> {
        stateFlow.value = ConnectionAction.Reconnecting
        val params = sessionConfig.conversationConfig
        val tokenResult = channel.connect(s, params, true)
        if (tokenResult.isFailure) {
            stateFlow.value = ConnectionAction.Disconnected
        }
        return tokenResult
    }

    /**
     * Sends a connection parameter update with usePaidAsr turned off.
     */
    suspend fun stopRecording() {
        sendMessage(ConnectionParamsUpdate(usePaidASR = false))
    }

    /**
     * Sends a connection parameter update with usePaidAsr turned on.
     */
    suspend fun startRecording() {
        sendMessage(ConnectionParamsUpdate(usePaidASR = true))
    }

    /**
     * Sends a scribe request.
     */
    suspend fun requestScribe() {
        sendMessage(Scribe2(MessageType.SCRIBE_REQUEST, 0))
    }

    /**
     * Drops cached transcripts, disconnects the channel and, on success, reconnects it.
     */
    suspend fun disconnect(): Result<Unit> {
        // The caches are dropped before disconnecting. The reconnect keeps the conversation
        // config, and its result is returned.
        requestChannel.resetReplayCache()
        transcripts.clear()
        connection = null
        channel.reset(true)
        return connect(sessionConfig.conversationConfig)
    }

    /**
     * Reassigns [transcript] to the current user by sending a chain of transcript edits,
     * each one parented to the previous one.
     */
    suspend fun changeSpeaker(transcript: ConversationMessage, language: Language): Result<ConversationMessage> {
        // Nothing is sent unless the channel is connected and both the user ID and the speaker ID
        // are known.
        if (!isConnected()) {
            return Result.failure(NotConnectedError)
        }
        val userId = voiceService.getAccount().getOrNull()?.avaId ?: return Result.failure(MissingIdentityError)
        val speakerId = speaker?.hash ?: return Result.failure(MissingIdentityError)
        val transcriptId = transcript.transcriptId

        // Each edit names the previous edit's ID as its parent, so the chain runs changeSpeaker →
        // speechLang → timestampMs → assignSpeaker → insertText → final. Only the first edit uses
        // a fixed parent value.
        val changeSpeakerEdit = TranscriptEdit(
            TranscriptEditData(
                Mutation(
                    UUID.randomUUID().toString(),
                    TranscriptData(index = 0, speakerId = userId),
                    "lucy",
                    "changeSpeaker"
                ),
                transcriptId
            )
        )
        val speechLangEdit = TranscriptEdit(
            TranscriptEditData(
                Mutation(
                    UUID.randomUUID().toString(),
                    TranscriptData(field = "speechLang", value = JsonPrimitive(language.code)),
                    changeSpeakerEdit.getMutationId(),
                    "updateField"
                ),
                transcriptId
            )
        )
        val timestampEdit = TranscriptEdit(
            TranscriptEditData(
                Mutation(
                    UUID.randomUUID().toString(),
                    TranscriptData(field = "timestampMs", value = JsonPrimitive(System.currentTimeMillis())),
                    speechLangEdit.getMutationId(),
                    "updateField"
                ),
                transcriptId
            )
        )
        val assignEdit = TranscriptEditFactory.createCursorEdit(0, transcriptId, speakerId, timestampEdit.getMutationId())
        val textEdit = TranscriptEditFactory.createInsertEdit(
            0,
            transcriptId,
            assignEdit.getMutationId(),
            transcript.getText(language.shortCode, false),
            language.code
        )
        val finalEdit = TranscriptEdit(
            TranscriptEditData(
                Mutation(
                    UUID.randomUUID().toString(),
                    TranscriptData(field = "final", value = JsonPrimitive(true)),
                    textEdit.getMutationId(),
                    "updateField"
                ),
                transcriptId
            )
        )

        // Edits are sent in chain order so every parent goes out before its child. Success is
        // returned once all six are handed to the channel.
        sendMessage(changeSpeakerEdit)
        sendMessage(speechLangEdit)
        sendMessage(timestampEdit)
        sendMessage(assignEdit)
        sendMessage(textEdit)
        sendMessage(finalEdit)

        // The cached copy points at the last edit of the chain.
        val updated = transcript.copy(messageId = finalEdit.getMutationId())
        putTranscript(updated)
        return Result.success(updated)
    }

    fun sendMessage(message: Command) {
        // Parameter updates also rewrite the stored params, which openSession reuses. usePaidAsr
        // keeps its old value when the message leaves it null, and the language is the audio's.
        if (message is ConnectionParamsUpdate) {
            val config = sessionConfig
            val connectionParams = config.conversationConfig
            val usePaidAsr = message.usePaidASR ?: connectionParams.usePaidAsr
            config.conversationConfig = connectionParams.copy(
                currentLanguage = message.audio?.lang ?: connectionParams.currentLanguage,
                usePaidAsr = usePaidAsr
            )
        }
        sessionConfig.sendWebSocketMessage(message)
    }

    /**
     * Announces the spoken language [s] to the server while connected.
     */
    suspend fun startConnection(s: String): Result<Unit> {
        // The server hears of it only while connected, with the audio block of the current params
        // and [s] as its language.
        if (isConnected()) {
            val params = sessionConfig.conversationConfig
            val config = SessionConfigMapper.create(params)
            sendMessage(ConnectionParamsUpdate(audio = config.audio?.copy(lang = s)))
        }
        return Result.success(Unit)
    }

    /**
     * Unlike registerTranscript and updateTranscript, this only caches and emits nothing to
     * messageFlow.
     */
    fun putTranscript(q: ConversationMessage) {
        transcripts[q.transcriptId] = q
    }
}
