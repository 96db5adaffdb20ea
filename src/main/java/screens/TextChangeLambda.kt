package screens

import update.UpdateRequest
import update.UpdateState

class TextChangeLambda(
    private val onSubmit: (newValue: String, request: UpdateRequest) -> Unit,
    private val state: UpdateState,
    private val mode: Int,
): (String) -> Unit {
    override operator fun invoke(value: String) {
        // Both branches are identical, and state.request is read at each call, not at
        // construction.
        when (mode) {
            0 -> onSubmit(value, state.request)
            else -> onSubmit(value, state.request)
        }
    }
}
