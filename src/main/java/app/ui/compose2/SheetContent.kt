package app.ui.compose2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.state.HearingProfileState
import app.sizes.AppDimens
import common.CallbackAction
import options.SheetOptions
import sheets.SheetComposables

/** Bottom sheet bodies; [kind] 0 is the modal sheet, any other value the onboarding modal. */
class SheetContent(
    private val state: HearingProfileState,
    private val onDismiss: Function1<*, *>,
    private val kind: Int
) {

    /**
     * Kind 0 hands the whole body to sheetContent. Every other kind draws either a loading
     * indicator or three option rows.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                SheetComposables.sheetContent(state, onDismiss)
            }

            else -> {
                if (state.isLoading) {
                    CircularProgressIndicator(
                        Modifier.fillMaxWidth().height(300.dp),
                        color = AppDimens.LocalColors.current.indicatorColor
                    )
                } else {
                    val callback = onDismiss
                    // Each row remembers its own action. All three are rebuilt when onDismiss
                    // changes, so none keeps a stale callback. The second argument differs per row
                    // (5, 6, 7), giving each row a distinct action over the same onDismiss.
                    @Suppress("UNCHECKED_CAST")
                    val onFirst = remember(callback) { CallbackAction(callback, 5) as () -> Any? }
                    SheetOptions.optionRow(2131951932, null, 2131231065, onClick = onFirst)
                    @Suppress("UNCHECKED_CAST")
                    val onSecond = remember(callback) { CallbackAction(callback, 6) as () -> Any? }
                    SheetOptions.optionRow(2131951933, null, 2131231066, onClick = onSecond)
                    @Suppress("UNCHECKED_CAST")
                    val onThird = remember(callback) { CallbackAction(callback, 7) as () -> Any? }
                    SheetOptions.optionRow(2131951934, null, 2131231067, onClick = onThird)
                }
            }
        }
    }
}
