package app.call

import account3.Credits
import app.audio.AudioEngine
import app.audio.AudioRoute
import app.debug.DebugController
import app.events.Disconnected
import app.events.Idle
import app.serialization2.TranscriptAccuracy as PlanMode
import app.state.ConnectionStatus
import app.websocket.ScribeStatus
import kotlinx.coroutines.flow.FlowCollector
import transcript2.ConnectionAction
import transcript2.RoomInfo
import transcript2.ScribeEvent

/**
 * One collector type serves three flows. kind picks the cast, so it must match the element type of
 * the flow being collected.
 */
internal class SyncCollector(
    private val session: CallSession,
    private val kind: Int,           // 0 = ConnectionAction, 1 = ScribeEvent, 2 = Credits
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of the wrong type throws ClassCastException here and ends the collection.
            0 -> handleAction(value as ConnectionAction)
            1 -> handleEvent(value as ScribeEvent)
            else -> handleRefresh(value as Credits)
        }
    }

    private suspend fun handleAction(action: ConnectionAction) {
        if (action.isConnected) {
            val route = if (session.isMuted) AudioRoute.RemotePremium else AudioRoute.RemoteBasic
            (session.settingsStore as AudioEngine).applyRouting(route)

            // Perform the queued termination now that the connection is back.
            if (session.isRetained) {
                // The flags are cleared only when a conversation id exists. With none, isRetained
                // stays true for a later attempt.
                session.conversation?.let { uuid ->
                    session.handleRemoteEnd(null, uuid)
                    session.isRetained = false
                    session.conversation = null
                }
            }
        }
        // Mirror the connection status into the debug state holder when it is enabled.
        val cm = session.contactRepo as DebugController
        if (cm.enabled) {
            cm.stateHolder.setStatus(
                when (action) {
                    ConnectionAction.Reconnected -> ConnectionStatus.Connected
                    ConnectionAction.Reconnecting -> ConnectionStatus.Connecting
                    ConnectionAction.Disconnected -> ConnectionStatus.Disconnected
                }
            )
        }
    }

    private suspend fun handleEvent(event: ScribeEvent) {
        when (event) {
            is RoomInfo -> {
                if (session.pendingState != event.scribe.status) {
					session.pendingState = event.scribe.status
				}

                session.isMuted = event.usePaidASR
                // Only re-route audio while still connected.
                if (session.callStatus.isConnected()) {
                    val route = if (event.usePaidASR) {
                        AudioRoute.RemotePremium
                    } else {
                        AudioRoute.RemoteBasic
                    }
                    (session.settingsStore as AudioEngine).applyRouting(route)
                }

                // Pick the PlanMode for this transcription type.
                val mode = when {
                    // An ongoing scribe wins over paid ASR: ONGOING with usePaidASR true still
                    // gives Scribe.
                    event.scribe.status == ScribeStatus.ONGOING -> PlanMode.Scribe
                    event.usePaidASR -> PlanMode.Premium
                    else -> PlanMode.Basic
                }
                session.callView.setPlanMode(mode)

                // Perform a queued termination, but only while still connected.
                if (session.isRetained && session.callStatus.isConnected()) {
                    session.conversation?.let { uuid ->
                        session.handleRemoteEnd(null, uuid)
                        session.isRetained = false
                        session.conversation = null
                    }
                }
            }

            // The session is idle or closed: the scribe has stopped or failed.
            is Idle, is Disconnected -> {
                // Resetting the session mode too means handleRefresh no longer ends the call when
                // premium time reaches zero.
                session.mode = PlanMode.Basic
                session.callView.setPlanMode(PlanMode.Basic)
            }

            else -> { }
        }
    }

	private suspend fun handleRefresh(credits: Credits) {
		with(session.callView) {
			val totalPremium = credits.totalPremiumTimeInMs
			val totalScribe = credits.scribeTimeInMs

			accuracyFlow.value = accuracyState.value.copy(
				remainingScribeTimeMs = totalScribe
			)

			accuracyFlow.value = accuracyState.value.copy(
				remainingPremiumTimeMs = totalPremium
			)

			// Premium time available: enable full extensions.
			if (totalPremium > 0) {
				// Full extensions are only switched on here, never off.
				session.callScope.setFullExtensions(hasFullExtensions = true)
			}

			// No premium time left while in Premium mode: exit the screen and stop recording.
			if (totalPremium > 0 || session.mode != PlanMode.Premium || session.isMuted) return@with
			val hadAutoRefill = session.timer.isSubscribed()
			// The refill screen shows, marked as a refill when auto refill was on.
			setAccuracyRefill(true, hadAutoRefill)
			session.callStatus.stopRecording()
		}
	}
}
