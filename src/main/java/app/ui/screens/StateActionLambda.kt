package app.ui.screens

import androidx.compose.runtime.State

/**
 * Reads the current value of [state] each time it is called, so a remembered instance always
 * gives the latest value. Kind 11 reads the microphone level, kind 12 the volume samples.
 */
class StateActionLambda(
    private val state: State<*>,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = state.value
}
