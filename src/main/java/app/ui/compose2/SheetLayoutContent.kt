package app.ui.compose2

import dialogs.DialogHosts
import layout.ContentScope
import app.login.state.LoginViewState
import loginsheet.LoginSheets
import material.BottomSheetState
import runtime.Composer
import runtime.ComposerImpl
import ui.Modifier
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
) : (ContentScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // state and control are cast per kind: LoginViewState and BottomSheetState for kind 0,
        // WelcomeState and a Function1 otherwise. A mismatch throws during composition.
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    LoginSheets.content(
                        state as LoginViewState, control as BottomSheetState, firstAction, secondAction,
                        thirdAction, fourthAction, fifthAction, sixthAction, finalCallback as () -> Any?, composer, 64
                    )
                }
            }
            else -> {
                // Only scope is checked: 4 marks it changed and 2 unchanged. Skipping needs the
                // bits masked with 0x13 to equal 18.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.d(ContentScope.weighted(scope, Modifier), 1.0f)
                    android.support.v4.media.session.b_2.h(
                        modifier, state as WelcomeState, control as Function1<*, *>, firstAction, secondAction,
                        thirdAction, fourthAction, fifthAction, sixthAction, composer, 0
                    )
                    // Here finalCallback must be a Function1, unlike kind 0, where it is cast to a
                    // no-argument function. The host reads its dialog from the same WelcomeState.
                    DialogHosts.host((state as WelcomeState).dialog, finalCallback as Function1<*, *>, composer, 0)
                }
            }
        }
    }
}
