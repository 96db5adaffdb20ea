package app.ui.compose2

import androidx.compose.runtime.State
import app.login.state.VerificationTarget

/** The verification dialog's link: sends the code to [target] again ([kind] 0). */
class ProfileDialogCallback(
    private val onConfirm: Function1<*, *>,
    private val target: VerificationTarget,
    private val countdown: State<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The countdown state belongs to the caller, which restarts it when the code is sent.
        (onConfirm as (VerificationTarget) -> Any?)(target)
    }
}
