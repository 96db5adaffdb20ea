/*
 * Variant of the onboarding switch prompt whose texts all come from the caller. Index 0 draws a
 * switch row showing text, then a divider and a clickable decline label. Any other index wraps
 * that index-0 content in OnboardModals.onboardModal with an empty title and passes no icon.
 * visibleState is shared with the caller: tapping the switch sets it to true before onPrimary
 * runs, which leaves the switch checked and disabled.
 */
package app.onboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens
import app.ui3.ActionWrapper
import components.SwitchRows
import modals.OnboardModals

class OnboardTextLambda(
    val text: String,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val label: String,
    val visibleState: MutableState<Boolean>,
    val index: Int

) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Index 0 renders the prompt itself. Any other value, for example 2, renders it inside a
        // modal through an index-0 copy, so the nesting is only one level deep.
        when (index) {
            0 -> {
                // false gives an unchecked, enabled switch, and true gives a checked, disabled
                // one, until the caller sets the state back to false.
                val checked = visibleState.value
                val enabled = !visibleState.value
                // Remembered toggle handler, recreated when the callback changes, so the switch
                // never keeps calling an outdated callback.
                val onToggle = remember(onPrimary) { { visibleState.value = true; onPrimary() } }
                // No modifier is passed here, so the switch row uses its default modifier, without
                // the top padding the restart prompt adds.
                SwitchRows.switchRow(text = text, onClick = onToggle, enabled = enabled, checked = checked)
                val dimens = AppDimens.LocalDimens.current
                val colors = AppDimens.LocalColors.current
                // This divider is padded by dimens.L above and below, giving the same spacing as
                // the divider in the restart prompt.
                Box(
                    Modifier.padding(top = dimens.L, bottom = dimens.L)
                        .height(dimens.Divider)
                        .fillMaxWidth()
                        .background(colors.divider, RectangleShape)
                )
                // Remembered decline handler, recreated when the callback changes.
                val onDecline = remember(onSecondary) { ActionWrapper(onSecondary, 7) as () -> Unit }
                // The label is supplied by the caller, unlike the fixed string resources in
                // OnboardModalLambda. It is padded by dimens.L, the same value that pads
                // the divider.
                Text(
                    label,
                    Modifier.clickable(onClick = onDecline).padding(dimens.L),
                    color = colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppDimens.LocalTypography.current.labelLarge
                )
            }

            else -> {
                // The content lambda passes along text, label, both callbacks and the same
                // visibleState, so the wrapped prompt behaves the same as a direct index-0 render.
                OnboardModals.onboardModal(title = "") {
                    OnboardTextLambda(text, onPrimary, onSecondary, label, visibleState, 0)(this)
                }
            }
        }
    }
}
