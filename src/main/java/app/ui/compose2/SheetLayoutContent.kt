package app.ui.compose2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.login.state.LoginViewState
import dialogs.DialogHosts
import loginsheet.LoginSheets
import welcome.WelcomeState

/** Sheet and background screen bodies; [kind] 0 is the login sheet, any other value the welcome screen. */
class SheetLayoutContent(
    private val state: Any?,
    private val control: Any?,
    private val firstAction: () -> Any?,
    private val secondAction: () -> Any?,
    private val thirdAction: () -> Any?,
    private val fourthAction: () -> Any?,
    private val fifthAction: () -> Any?,
    private val sixthAction: () -> Any?,
    private val finalCallback: Function<*>,
    private val kind: Int
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // state and control are cast per kind: LoginViewState and ModalBottomSheetState for kind
        // 0, WelcomeState and a Function1 otherwise. A mismatch throws during composition.
        when (kind) {
            0 -> {
                LoginSheets.content(
                    state as LoginViewState, control as ModalBottomSheetState, firstAction, secondAction,
                    thirdAction, fourthAction, fifthAction, sixthAction, finalCallback as () -> Any?
                )
            }
            else -> {
                val modifier = with(scope) { Modifier.weight(1.0f) }.fillMaxWidth()
                android.support.v4.media.session.b_2.h(
                    modifier, state as WelcomeState, control as Function1<*, *>, firstAction, secondAction,
                    thirdAction, fourthAction, fifthAction, sixthAction
                )
                // Here finalCallback must be a Function1, unlike kind 0, where it is cast to a
                // no-argument function. The host reads its dialog from the same WelcomeState.
                DialogHosts.host((state as WelcomeState).dialog, finalCallback as Function1<*, *>)
            }
        }
    }
}
