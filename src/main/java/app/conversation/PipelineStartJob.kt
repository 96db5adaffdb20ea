/*
 * Restarts the conversation pipeline's background work. Each job stored by the recorder, chat
 * controller and transcription manager is cancelled before its replacement is launched and stored.
 * The playback, chat-room, LandaRa and connection state are then refreshed.
 */
package app.conversation

import app.call.syncChat
import app.call.CollectEventsJob
import app.call.CollectSignalsJob
import app.call.SessionRefreshCoroutine
import app.call.SessionStartCoroutine
import app.call.SessionStopCoroutine
import kotlinx.coroutines.launch
import app.util3.TextUtils2

suspend fun PipelineStartJob(viewModel: ConversationViewModel) {

    val recorder = viewModel.recorder

    // Cancelling before relaunch leaves one event collector per recorder; both recorder jobs run
    // in the navigator scope.
    recorder.job?.cancel(null)

    val collectEvents = CollectEventsJob(recorder)
    val navigator = recorder.navigator
    recorder.job = navigator.launch { collectEvents.run() }
    recorder.translateJob?.cancel(null)
    recorder.translateJob = navigator.launch { CollectSignalsJob(recorder).run() }
    viewModel.playbackController.refreshState()
    val messageFlow = viewModel.chatController
    val jobs = messageFlow.listeners as ArrayList<Any>
    TextUtils2.cancelAll(jobs)
    val sessionStart = SessionStartCoroutine(messageFlow)
    val scope = messageFlow.appScope
    jobs.add(scope.launch { sessionStart() })
    jobs.add(scope.launch { SessionStopCoroutine(messageFlow)() })
    // The refresh coroutine is not stored in listeners, so cancelAll on a later run does not
    // cancel it.
    scope.launch { SessionRefreshCoroutine(messageFlow)() }
    viewModel.networkMonitor.fetchChatRoom()
    viewModel.uploadManager.fetchLandaRa()
    viewModel.connectionManager.applyResult()
    val transcriptionManager = viewModel.transcriptionManager
    transcriptionManager.pendingJob?.cancel(null)
    transcriptionManager.pendingJob = transcriptionManager.scope.launch { transcriptionManager.syncChat() }
}
