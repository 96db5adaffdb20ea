package app.debug

import app.audio.AudioRoute
import app.state.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 takes the engine's ASR model (AudioRoute) values; any other kind takes Boolean connection flags. A value of the
 * wrong type throws ClassCastException.
 */
class StateCollector(
    private val owner: DebugController,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> owner.stateHolder.setValue {
                it.copy(asrModel = value as AudioRoute)
            }

            else -> owner.stateHolder.setValue {
                it.copy(
                    internetConnection = if (value as Boolean) {
                        ConnectionStatus.Connected
                    } else {
                        ConnectionStatus.Disconnected
                    }
                )
            }
        }
        return Unit
    }
}
