/*
 * Starts audio capture and connection monitoring for a conversation. If record-audio permission is
 * granted, it replaces any listeners left from an earlier run with new audio-device, recording and
 * headset-plug listeners, and keeps their teardown in a file-level lambda. It then launches the
 * session manager's jobs and starts recording. Finally it re-registers the network callback and
 * restarts the audio manager's observers.
 */
package app.conversation

import android.content.IntentFilter
import android.content.pm.PackageManager
import app.audio.AudioEngine
import audio.HeadsetReceiver
import audio.RecordingListener
import app.call.collectStatus
import app.call.connectionCheck
import app.call.observeFlows
import callbacks.AudioDeviceListener
import viewmodel2.ActivityHost
import kotlinx.coroutines.launch
import app.util3.TextUtils2

/**
 * Holds the teardown for the listeners from the last granted run; it is null until then and is
 * invoked before new listeners are registered.
 */
private var releaseAudioListeners: (() -> Unit)? = null

suspend fun AudioPermissionJob(viewModel: ConversationViewModel, activityHost: ActivityHost) {

    val sessionManager = viewModel.sessionManager
    val monitor = sessionManager.dataSource as AudioEngine
    val context = monitor.context

    // The device callbacks and headset receiver are registered only when recording is allowed.
    if (context.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {

        releaseAudioListeners?.invoke()
        val manager = monitor.getAudioManager()
        val deviceListener = AudioDeviceListener(monitor, 1)
        val recordingListener = RecordingListener(monitor)
        val headsetReceiver = HeadsetReceiver()

        manager.registerAudioDeviceCallback(deviceListener, null)

        manager.registerAudioRecordingCallback(recordingListener, null)

        context.registerReceiver(headsetReceiver, IntentFilter("android.intent.action.HEADSET_PLUG"))

        // The lambda captures these exact manager, context and listener instances, so the next run
        // unregisters what this run registered.
        releaseAudioListeners = {
            manager.unregisterAudioDeviceCallback(deviceListener)
            manager.unregisterAudioRecordingCallback(recordingListener)
            context.unregisterReceiver(headsetReceiver)
        }

        monitor.startRecording()
    }

    sessionManager.launchJobs()

    monitor.startRecording()

    val audioManager = viewModel.audioManager
    // A network watch left by an earlier run is unregistered first, so the callback is registered once.
    audioManager.release()
    audioManager.status.started = true

    val networkWatcher = audioManager.networkWatcher
    val networkCallback = networkWatcher.networkCallback
    networkWatcher.connectivityManager.registerNetworkCallback(networkWatcher.networkRequest, networkCallback)

    val jobs = audioManager.jobs
    // cancelAll is applied to the earlier run's jobs before the two new observers join the same
    // list.
    TextUtils2.cancelAll(jobs)


    val scope = audioManager.scope

    jobs.add(scope.launch { audioManager.observeFlows(activityHost) })

    jobs.add(scope.launch { audioManager.collectStatus() })

    // The connection check is not added to jobs, so the cancelAll call above does not reach it on
    // a later run.
    scope.launch { audioManager.connectionCheck() }

}
