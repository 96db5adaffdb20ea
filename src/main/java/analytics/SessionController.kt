package analytics

import account.AuthSource
import app.prefs.UserPreferences
import app.audio.AudioEngine
import app.channel.MessageChannel
import app.websocket.ConnectionParams
import app.errors.MissingIdentityError
import app.errors.NotConnectedError
import app.language.Language
import app.media.AudioFormat
import app.recorder.AudioRecorder
import cache.PageCacheHandle
import app.signaling.MessageState
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import app.websocket.ConnectionParamsUpdate
import app.websocket.EditOperation
import app.websocket.MessageType
import app.websocket.Mutation
import app.websocket.OutgoingMessage
import app.websocket.SessionConfig
import app.websocket.SimpleMessage
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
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
import transcript2.ConversationMessage
import transcript.Empty
import transcript.Idle
import transcript2.NetworkException
import transcript2.RoomInfo
import transcript.TranscriptState
import transcript2.UpdateMessageId
import java.util.UUID

/**
 * Coordinates the signaling channel, the transcription session and the transcript edits
 * sent to the server.
 */
class SessionController(
    private val transport: AuthSource,
    private val voiceService: UserPreferences,
    private val authorizer: AuthorizerClient,
    private val sessionConfig: WebRtcProtocolHandler,
    private val channel: MessageChannel,
    private val sessionHolder: TranscriptionSession,
    private val tokenProvider: TokenProvider,
    private val store: AudioEngine,
    scope: CoroutineScope
) : PageCacheHandle {

    /** Speaker used when reassigning transcripts. */
    var speaker : Speaker? = null

    /** Current room connection. */
    var connection : RoomInfo? = null

    private val stateFlow = MutableStateFlow<TranscriptState>(TranscriptState.Disconnected)

    val stateView : StateFlow<TranscriptState> = stateFlow.asStateFlow()

    /**
     * This merged flow is cold. It only runs while observeMessages collects it. Event types other
     * than the two handled here pass through with no effect.
     */
    private val eventFlow = merge(channel.incoming, sessionHolder.resultFlow)
        .onEach { event ->
            when (event) {
                is AssignMessageToSpeaker -> registerTranscript(event)
                is UpdateMessageId -> updateTranscript(event)
            }
        }

    /**
     * Tracks active and recently completed transcripts, indexed by ID.
     * Cleared on disconnect or session reset.
     */
    private val transcripts = HashMap<String, ConversationMessage>()

    /**
     * replay = 1 gives a new collector the latest transcript at once. With DROP_OLDEST and 20
     * extra slots, emit never suspends, and slow collectors lose the oldest entries instead.
     */
    private val requestChannel = MutableSharedFlow<ConversationMessage>(
        replay = 1,
        extraBufferCapacity = 20,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val messageFlow = requestChannel.asSharedFlow()

    init {
        val jobs = ArrayList<Job>()
        jobs.add(scope.launch { observeMessages() })
        scope.launch { observeStatus() }
        jobs.add(scope.launch { observeStream() })
    }

    private suspend fun observeMessages() {
        eventFlow.collect()
    }

    private suspend fun observeStatus() {
        // This mirrors the channel state, so values set by connect or clear last only until the
        // channel emits again.
        channel.connectionState.collect { state -> stateFlow.value = state }
    }

    private suspend fun observeStream() {
        // Every session event pushes a fresh snapshot of the session state to the store.
        sessionHolder.events.collect { store.processRoom(sessionHolder.state()) }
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
        // The recorder and channel are stopped before the state snapshot goes to the store, so the
        // store sees the stopped session.
        holder.events.tryEmit(Idle)
        holder.recorder?.stop()
        channel.reset(false)
        requestChannel.resetReplayCache()
        stateFlow.value = TranscriptState.Disconnected
        val roomState = holder.state()
        store.processRoom(roomState)
        transcripts.clear()
        val config = sessionConfig
        // The connection and socket are closed before their callbacks are detached and their
        // references dropped.
        config.conn?.close()
        val callbacks = config.callbacks
        callbacks.connectionCallback = null
        config.conn = null
        config.webSocket?.stop()
        callbacks.socketCallback = null
        config.webSocket = null
        val queue = config.messageQueue
        // The queue goes back to INITIAL with no pending messages, so a new connection starts
        // empty.
        queue.state = MessageState.INITIAL
        queue.pendingMessages.clear()
        config.connectedAndReady = false
        config.connectedNotified = false
        config.myUserId = null
        config.speakerChange.tryEmit(Empty)
        connection = null
    }

    fun isConnected(): Boolean = stateFlow.value.isConnected

    /**
     * Fetches a token, authorizes with it and opens the channel with [config].
     * The state is [TranscriptState.Connecting] meanwhile and falls back to
     * [TranscriptState.Disconnected] on failure.
     */
    suspend fun connect(config: ConnectionParams): Result<Unit> {
        // Connecting is set before any network call. Every early return inside run yields a
        // failure, which resets the state below. On success the state is left to the next
        // connectionState value.
        stateFlow.value = TranscriptState.Connecting
        val result: Result<Unit> = run {
            val token = transport.fetchToken().getOrElse { return@run Result.failure(it) }
            // An empty token counts as a network failure.
            if (token.isEmpty()) {
                return@run Result.failure(NetworkException(null, null))
            }
            val response = authorizer.authorize(true).getOrElse { return@run Result.failure(it) }
            val accessToken = response.token
            // Success must be exactly true, so a null flag also fails.
            if (response.success != true || accessToken.isNullOrEmpty()) {
                val message = response.error?.detail?.content?.message
                // Code 105 is reported the same way as any other failure.
                val error = if (response.code == 105) {
                    AuthorizationException(message, null)
                } else {
                    AuthorizationException(message, null)
                }
                return@run Result.failure(error)
            }
            voiceService.updateSubscription(response.user?.subscription)
            // This setting overrides whatever usePaidAsr value the caller passed in config.
            val usePaidAsr = tokenProvider.isPaidAsrEnabled()
            channel.connect(accessToken, config.copy(usePaidAsr = usePaidAsr), false)
        }
        if (result.isFailure) {
            stateFlow.value = TranscriptState.Disconnected
        }
        return result
    }

    /**
     * Opens the channel with the given token and the current connection parameters.
     */
    suspend fun openSession(s: String): Result<Unit> {
        stateFlow.value = TranscriptState.Connecting
        val params = sessionConfig.connectionParams
        val tokenResult = channel.connect(s, params, true)
        if (tokenResult.isFailure) {
            stateFlow.value = TranscriptState.Disconnected
        }
        return tokenResult
    }

    /**
     * Sends a connection parameter update with usePaidAsr turned off.
     */
    suspend fun stopRecording() {
        sendMessage(ConnectionParamsUpdate(usePaidAsr = false))
    }

    /**
     * Sends a connection parameter update with usePaidAsr turned on.
     */
    suspend fun startRecording() {
        sendMessage(ConnectionParamsUpdate(usePaidAsr = true))
    }

    /**
     * Sends a scribe request.
     */
    suspend fun requestScribe() {
        sendMessage(SimpleMessage(MessageType.SCRIBE_REQUEST, 0))
    }

    /**
     * Drops cached transcripts, disconnects the channel and, on success, reconnects it.
     */
    suspend fun disconnect(): Result<Unit> {
        // The caches are dropped before disconnecting, so they are gone even if disconnect fails.
        // Reconnect runs only after a successful disconnect, and its result is returned.
        requestChannel.resetReplayCache()
        transcripts.clear()
        connection = null
        return channel.disconnect().fold(
            onSuccess = { channel.reconnect() },
            onFailure = { Result.failure(it) }
        )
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
        val userId = voiceService.currentUserId() ?: return Result.failure(MissingIdentityError)
        val speakerId = speaker?.id ?: return Result.failure(MissingIdentityError)
        val transcriptId = transcript.transcriptId

        // Each edit names the previous edit's ID as its parent, so the chain runs changeSpeaker →
        // speechLang → timestampMs → assignSpeaker → insertText → final. Only the first edit uses
        // a fixed parent value.
        val changeSpeakerEdit = TranscriptEdit(
            TranscriptEditData(
                EditOperation(
                    UUID.randomUUID().toString(),
                    Mutation(position = 0, speakerId = userId),
                    "lucy",
                    "changeSpeaker"
                ),
                transcriptId
            )
        )
        val speechLangEdit = TranscriptEdit(
            TranscriptEditData(
                EditOperation(
                    UUID.randomUUID().toString(),
                    Mutation(field = "speechLang", value = JsonPrimitive(language.code)),
                    changeSpeakerEdit.id,
                    "updateField"
                ),
                transcriptId
            )
        )
        val timestampEdit = TranscriptEdit(
            TranscriptEditData(
                EditOperation(
                    UUID.randomUUID().toString(),
                    Mutation(field = "timestampMs", value = JsonPrimitive(System.currentTimeMillis())),
                    speechLangEdit.id,
                    "updateField"
                ),
                transcriptId
            )
        )
        val assignEdit = TranscriptEdit.assignSpeaker(0, transcriptId, speakerId, timestampEdit.id)
        val textEdit = TranscriptEdit.insertText(
            0,
            transcriptId,
            assignEdit.id,
            transcript.text(language.locale, false),
            language.code
        )
        val finalEdit = TranscriptEdit(
            TranscriptEditData(
                EditOperation(
                    UUID.randomUUID().toString(),
                    Mutation(field = "final", value = JsonPrimitive(true)),
                    textEdit.id,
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
        val updated = transcript.copy(messageId = finalEdit.id)
        putTranscript(updated)
        return Result.success(updated)
    }

    fun sendMessage(message: OutgoingMessage) {
        // Parameter updates also rewrite the stored params, which openSession reuses. usePaidAsr
        // keeps its old value when the message leaves it null. Language and audio format are
        // always taken from the message.
        if (message is ConnectionParamsUpdate) {
            val config = sessionConfig
            val connectionParams = config.connectionParams
            val usePaidAsr = message.usePaidAsr ?: connectionParams.usePaidAsr
            config.connectionParams = connectionParams.copy(
                language = message.language,
                usePaidAsr = usePaidAsr,
                audioFormat = AudioFormat.fromCode(message.audio?.formatCode)
            )
        }
        channel.sendMessage(message)
    }

    /**
     * Switches the recorder to the input [s], restarting it if it was recording,
     * and announces the new input to the server while connected.
     */
    suspend fun startConnection(s: String): Result<Unit> {
        val holder = sessionHolder
        val previous = holder.recorder
        // A missing recorder counts as not recording.
        val wasRecording = previous?.isRecording ?: false
        previous?.stop()
        holder.inputDeviceId = s
        val recorder = AudioRecorder(holder.context, s, holder.audioCallback, holder)
        holder.recorder = recorder
        holder.engine.listener = holder
        // The new recorder starts only if the old one was recording.
        if (wasRecording) {
            recorder.start()
        }
        // The server hears of the new input only while connected. The audio block comes from the
        // current params with only inputDeviceId replaced, and stays null if those params have
        // none.
        if (isConnected()) {
            val params = sessionConfig.connectionParams
            val config = SessionConfig.from(params)
            val audio = config.audio?.copy(inputDeviceId = s)
            sendMessage(ConnectionParamsUpdate(audio = audio))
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
