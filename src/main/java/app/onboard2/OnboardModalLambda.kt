/*
 * Renders the onboarding restart prompt. Index 0 lays out a title, a description, a restart
 * caption, a switch row, a divider and a clickable decline label. Any other index wraps that same
 * index-0 content in OnboardModals.onboardModal, with an empty title and the check icon.
 * visibleState is shared with the caller: the toggle sets it to true before calling onPrimary, and
 * the switch then reads it as checked and not enabled.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens
import app.ui3.ActionWrapper
import components.SwitchRows
import me.ava.android.R
import modals.OnboardModals

/**
 * color tints only the description text; every other text takes its color from
 * AppDimens.LocalColors.
 */
class OnboardModalLambda(
    val color: Color,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val index: Int

) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Index 0 draws the content directly. Any other value, such as 1 or -1, builds a new
        // instance with index 0 inside the modal, so the nesting stops after one level.
        when (index) {
            0 -> {
                val colors = AppDimens.LocalColors.current
                val dimens = AppDimens.LocalDimens.current
                val typography = AppDimens.LocalTypography.current
                Text(
                    stringResource(R.string.restart_to_apply),
                    color = colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = typography.titleLarge
                )

                Text(
                    stringResource(R.string.restart_change_description),
                    Modifier.padding(top = dimens.S),
                    color = color,
                    textAlign = TextAlign.Center,
                    style = typography.bodyMedium
                )

                Text(
                    stringResource(R.string.text_action_restart),
                    Modifier.padding(top = dimens.L),
                    color = colors.secondary,
                    textAlign = TextAlign.Center,
                    style = typography.captionMedium
                )

                val switchModifier = Modifier.padding(top = dimens.M)
                val switchText = stringResource(R.string.text_app_restart_container_switch)
                // Both values are read from the same state. False gives an unchecked, enabled
                // switch, and true gives a checked, disabled one, so a second tap cannot reach
                // onToggle until the caller resets the state to false.
                val checked = visibleState.value
                val enabled = !visibleState.value
                // Remembered toggle handler, recreated when the callback changes, so a
                // stale handler never keeps calling the old onPrimary.
                val onToggle = remember(onPrimary) { { visibleState.value = true; onPrimary() } }
                SwitchRows.switchRow(switchModifier, switchText, onToggle, enabled, checked)

                // A full-width bar, dimens.Divider high, with dimens.L of padding above and below,
                // separates the switch from the decline action.
                Box(
                    Modifier.padding(vertical = dimens.L)
                        .height(dimens.Divider)
                        .fillMaxWidth()
                        .background(colors.divider, RectangleShape)
                )
                // Remembered decline handler, recreated when the callback changes, instead of
                // reusing the old one.
                val onDecline = remember(onSecondary) { ActionWrapper(onSecondary, 6) as () -> Unit }
                Text(
                    stringResource(R.string.text_app_restart_decline),
                    Modifier.clickable(onClick = onDecline),
                    color = colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = typography.labelLarge
                )
            }

            else -> {
                // Both slot lambdas run with the modal's ColumnScope as this. The content slot
                // copies this instance's color, callbacks and visibleState, so the wrapped prompt
                // changes the same state the caller holds.
                OnboardModals.onboardModal(
                    Modifier.fillMaxWidth(),
                    "",
                    { OnboardIconLambda(this) },
                ) { OnboardModalLambda(color, onPrimary, onSecondary, visibleState, 0)(this) }
            }
        }
    }


}
