package app.ui.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens
import app.ui.compose.CommonComposables
import app.ui.compose.ConstantArgInvoker
import app.ui.compose.SharedComposables
import modals.OnboardModals

/** Contents of the onboarding modals; [kind] selects which set of options is shown. */
class OnboardModal(
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val kind: Int
) {

    /** [p1] is the content's argument: the visibility flag for kind 1, unused by the others. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        // Kinds 0 to 3 draw option sets. Any other value, including a negative one, takes the last
        // branch and draws the modal layout around kind 3.
        when (kind) {
            0 -> {
                val handler = onAction
                // Rebuilt when onAction changes.
                val firstAction = remember(handler) { ConstantArgInvoker(handler, 8) as () -> Unit }
                SharedComposables.ActionButton(2131952862, null, 2131231109, onClick = firstAction)
                // Both buttons wrap the same onAction, so only the ConstantArgInvoker kinds 8 and 9
                // tell them apart.
                val secondAction = remember(handler) { ConstantArgInvoker(handler, 9) as () -> Unit }
                SharedComposables.ActionButton(2131952863, null, 2131231094, onClick = secondAction)
            }

            1 -> {
                val visible = p1 as Boolean
                if (visible) {
                    val handler = onAction
                    val action = remember(handler) { ConstantArgInvoker(handler, 10) as () -> Unit }
                    CommonComposables.ActionBanner(action)
                }
            }

            // This is the same two-button pattern as kind 0, using codes 11 and 12 and different
            // resources.
            2 -> {
                val handler = onAction
                val firstAction = remember(handler) { ConstantArgInvoker(handler, 11) as () -> Unit }
                SharedComposables.ActionButton(2131952888, null, 2131231118, onClick = firstAction)
                val secondAction = remember(handler) { ConstantArgInvoker(handler, 12) as () -> Unit }
                SharedComposables.ActionButton(2131952887, null, 2131231117, onClick = secondAction)
            }

            3 -> {
                Text(
                    stringResource(2131952666),
                    Modifier.padding(bottom = AppDimens.LocalDimens.current.M),
                    color = AppDimens.LocalColors.current.text,
                    textAlign = TextAlign.Center,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // These buttons pass a subtitle; the kind 0 and kind 2 buttons pass none. Their
                // actions are rebuilt when onAction changes.
                val handler = onAction
                val firstAction = remember(handler) { ConstantArgInvoker(handler, 21) as () -> Unit }
                SharedComposables.ActionButton(2131952674, 2131952673, 2131231025, onClick = firstAction)
                val secondAction = remember(handler) { ConstantArgInvoker(handler, 22) as () -> Unit }
                SharedComposables.ActionButton(2131952672, 2131952671, 2131231058, onClick = secondAction)
                val thirdAction = remember(handler) { ConstantArgInvoker(handler, 23) as () -> Unit }
                SharedComposables.ActionButton(2131952668, 2131952667, 2131231078, onClick = thirdAction)
                val fourthAction = remember(handler) { ConstantArgInvoker(handler, 24) as () -> Unit }
                SharedComposables.ActionButton(2131952670, 2131952669, 2131231110, onClick = fourthAction)
            }

            else -> {
                // A new OnboardModal(onAction, 3) is built on each pass, so the nested list always
                // shares this instance's onAction. It is hosted inside the onboarding modal layout.
                OnboardModals.onboardModal(Modifier.fillMaxWidth(), "") {
                    OnboardModal(onAction, 3)(null)
                }
            }
        }
    }
}
