package app.conversation

import app.call.ChatSyncCollector
import app.call.CollectEventsJob
import app.call.CollectSignalsJob
import app.call.SessionRefreshCoroutine
import app.call.SessionStartCoroutine
import app.call.SessionStopCoroutine
import kotlinx.coroutines.launch
import app.util3.TextUtils2

suspend fun PipelineStartJob(viewModel: ConversationViewModel) {

    val recorder = viewModel.recorder

    // The old collectors are cancelled before relaunching, so repeated starts keep one of each
    // running.
    recorder.job?.cancel(null)

    val collectEvents = CollectEventsJob(recorder, null)

    val navigator = recorder.navigator

    recorder.job = navigator.launch(block = collectEvents)

    recorder.translateJob?.cancel(null)

    recorder.translateJob = navigator.launch(block = CollectSignalsJob(recorder, null))

    viewModel.playbackController.prepare()

    val messageFlow = viewModel.messageFlow
    val jobs = messageFlow.jobs
    TextUtils2.cancelAll(jobs)
    val sessionStart = SessionStartCoroutine(messageFlow, null)
    val scope = messageFlow.scope
    jobs.add(scope.launch(block = sessionStart))
    jobs.add(scope.launch(block = SessionStopCoroutine(messageFlow, null)))
    // Unlike the two jobs above, the refresh coroutine is not added to jobs, so the next cancelAll
    // leaves it running.
    scope.launch(block = SessionRefreshCoroutine(messageFlow, null))

    viewModel.networkMonitor.start()

    viewModel.uploadManager.fetchLandaRa()

    viewModel.repository.prepare()

    val transcriptionManager = viewModel.transcriptionManager

    // This cancels the earlier sync collector so only one collects chat.
    transcriptionManager.pendingJob?.cancel(null)

    val chatSync = ChatSyncCollector(transcriptionManager, null)

    transcriptionManager.pendingJob = transcriptionManager.scope.launch(block = chatSync)

}
