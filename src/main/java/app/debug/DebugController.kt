/*
 * Mirrors app and connection status into a DebugStateHolder and turns that state into clipboard
 * text or a published issue report. refreshState must run first: it reads the user profile, sets
 * enabled and the Ava fields, and, if the remote-AI flag is on, starts collectors that copy the
 * status tracker's connection states into the state. addLog and recordEvent feed errors and
 * room-status updates into the same state, and recordEvent keeps roomStatus, which sendReport
 * later reads. Every update writes a copy of the current state back through mutableState.
 */
package app.debug

import viewmodel2.ActivityHost
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.audio.AudioEngine
import app.login.ConnectionFlow
import app.state.DebugErrorMessageViewState
import debugstate.DebugStateHolder
import app.state.DebugViewState
import debugstate.ErrorLevel
import app.state.WsMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.websocket.MessageType
import app.websocket.RoomStatusUpdate
import app.settings2.ReportIssue
import analytics.ProfileRepository
import analytics.SessionManager
import ice.IceServerReceiver
import app.websocket2.WebSocketClientSession

class DebugController(
    val stateHolder: DebugStateHolder,
    private val repository: ProfileRepository,
    private val apiService: SessionManager,
    val storage: AudioEngine,
    val eventBus: ConnectionFlow,
    private val scope: CoroutineScope,
) : ErrorSink {

    /**
     * Its wsState and webRtcState flows are what refreshState copies into the debug state.
     */
    override val statusTracker = ConnectionStatusTracker()

    /**
     * ignoreUnknownKeys lets RoomStatusUpdate decode messages that carry extra fields, and
     * prettyPrint makes the re-encoded text indented for display.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
    }
    /**
     * Holds the collectors started by refreshState.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Stays false until refreshState finds the flag, so recordEvent ignores every message before
     * that.
     */
    override var enabled: Boolean = false

    /**
     * When this is null, sendReport sends an empty conversationId and title.
     */
    var roomStatus: RoomStatusUpdate? = null

    override var sessionTracker: WebSocketClientSession? = null

    override var connectionMonitor: IceServerReceiver? = null

    /**
     * Loads the remote-AI flag and the Ava profile into the debug state and,
     * when the flag is set, starts mirroring the connection states.
     */
    suspend fun refreshState() {
        // getOrNull turns a failed lookup into null, which leaves enabled false.
        val user = repository.getUser(false).getOrNull()
        enabled = user?.user?.features?.remoteAi == true

        stateHolder.mutableState.value = stateHolder.state.value.copy(isEnabled = enabled)

        // A null profile still gives the avaName "&null", because the string template prints null.
        val profile = repository.getUser(false).getOrNull()?.user?.parse
        stateHolder.mutableState.value = stateHolder.state.value.copy(
            avaName = "&${profile?.avaName}",
            avaId = profile?.avaId ?: ""
        )

        // Collectors start only when the flag is set; each call that gets past here adds four more
        // to jobs.
        if (!enabled) return

        jobs += scope.launch { AsrModelObserver(this@DebugController).invokeSuspend() }
        jobs += scope.launch { ConnectionObserver(this@DebugController).invokeSuspend() }

        jobs += scope.launch {
            statusTracker.wsState.collect { wsState ->
                stateHolder.mutableState.value = stateHolder.state.value.copy(wsConnection = wsState)
            }
        }

        jobs += scope.launch {
            statusTracker.webRtcState.collect { webRtcState ->
                stateHolder.mutableState.value = stateHolder.state.value.copy(webRtcConnection = webRtcState)
            }
        }
    }

    /**
     * Sets the backend domain shown in the debug state.
     */
    fun setDomain(domain: String) {
        stateHolder.mutableState.value = stateHolder.state.value.copy(backendDomain = domain)
    }

    /**
     * Prepends an error or warning entry to the debug state.
     */
    override fun addLog(tag: String?, message: String, level: LogLevel) {
        // Because this when is an expression, it must cover every LogLevel, so each level maps to
        // an ErrorLevel.
        val mappedType = when (level) {
            LogLevel.Error -> ErrorLevel.Error
            LogLevel.Warning -> ErrorLevel.Warning
        }

        val errors = stateHolder.state.value.errors.toMutableList()
        // If formatting throws, the entry is still added, with an empty time.
        val currentTime = try {
            SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().time)
        } catch (e: Exception) { "" }

        // Add new error to the top of the list
        errors.add(
            index = 0,
            element = DebugErrorMessageViewState(mappedType, tag ?: "", message, currentTime)
        )

        stateHolder.mutableState.value = stateHolder.state.value.copy(errors = errors)
    }

    /**
     * Keeps the latest room-status update and shows it in the debug state.
     */
    override fun recordEvent(raw: String, type: MessageType?) {
        // Room-status updates that arrive before refreshState has enabled the controller are
        // dropped and never stored.
        if (!enabled) return

        if (type == MessageType.ROOM_STATUS_UPDATE) {
            // Malformed JSON makes decodeFromString throw, so the exception reaches the caller and
            // the state is left unchanged.
            roomStatus = json.decodeFromString(RoomStatusUpdate.serializer(), raw)

            // The timestamp is the time the message was received, in epoch milliseconds.
            val currentTime = System.currentTimeMillis()
            // Re-encode the raw message with this controller's Json settings for display
            val element: JsonElement = json.parseToJsonElement(raw)
            val formatted: String = json.encodeToString(
                serializer = JsonElement.serializer(),
                value = element
            )
            val updateMessage = WsMessage(
                timestamp = currentTime,
                raw = formatted,
                type = MessageType.ROOM_STATUS_UPDATE
            )

            stateHolder.mutableState.value = stateHolder.state.value.copy(lastRoomStatusUpdate = updateMessage)
        }
    }

    suspend fun copyDebugInfo(activity: ActivityHost, state: DebugViewState) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The name and id come from separate updateCache calls; if a call fails, its value prints
        // as "null".
        val avaName = repository.updateCache().getOrNull()?.avaName
        val avaId = repository.updateCache().getOrNull()?.avaId

        val clip = ClipData.newPlainText("Ava Debug Info", """
                AvaName: &$avaName
                AvaId: $avaId
                Last room-status-update:
                ${state.lastRoomStatusUpdate?.raw}
            """.trimIndent())

        clipboard.setPrimaryClip(clip)

        // The toast is posted to the UI thread because this suspend function may run on another
        // thread.
        activity.runOnUiThread {
            Toast.makeText(activity, "Debug info copied", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun sendReport(
        activity: ActivityHost,
        state: DebugViewState,
        note: String,
        reason: String,
        subject: String,
        details: String,
        message: ReportIssue
    ) {
        // Entries on the right of the + replace any keys with the same name in message.misc. For
        // example, two errors give "Error 10:00:01: a; Warning 10:00:02: b", and an empty list
        // gives "none".
        val report = message.copy(
            conversationId = roomStatus?.conversationId ?: "",
            title = roomStatus?.title ?: "",
            misc = message.misc + mapOf(
                "note" to note,
                "reason" to reason,
                "subject" to subject,
                "details" to details,
                "asr" to state.asrModel.name,
                "backendDomain" to state.backendDomain,
                "wsState" to state.wsConnection.name,
                "webRtcState" to state.webRtcConnection.name,
                "errors" to state.errors.joinToString("; ") { "${it.type} ${it.date}: ${it.message}" }.ifEmpty { "none" }
            )
        )

        // The Result decides which toast is shown; a failure is not rethrown.
        val result = apiService.publish(report)

        result.onSuccess {
            activity.runOnUiThread {
                Toast.makeText(activity, "Issue reported", Toast.LENGTH_SHORT).show()
            }
        }
        result.onFailure {
            activity.runOnUiThread {
                Toast.makeText(activity, "Failed to send/save", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Flips isVisible of the debug state, so two calls restore the original value.
     */
    fun toggleVerbose() {
        val current = stateHolder.state.value
        stateHolder.mutableState.value = current.copy(isVisible = !current.isVisible)
    }
}
