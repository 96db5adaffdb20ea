/*
 * Forwards each text change to onSubmit along with state.request, read at call time; both mode
 * branches make the same call.
 */
package screens

import app.profile.UpdateRequest
import app.profile.UpdateRequestState

class TextChangeLambda(
    private val onSubmit: (newValue: String, request: UpdateRequest) -> Unit,
    private val state: UpdateRequestState,
    private val mode: Int,
): (String) -> Unit {
    override operator fun invoke(value: String) {
        when (mode) {
            0 -> onSubmit(value, state.request)
            else -> onSubmit(value, state.request)
        }
    }
}
