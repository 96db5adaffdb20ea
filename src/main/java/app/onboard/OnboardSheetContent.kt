package app.onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.SettingsComposables
import app.sizes.AppDimens
import app.ui.compose.CommonComposables
import app.viewstate.TranscriptPermissionViewState

/**
 * Content of the transcript permission prompt: [kind] 0 draws the full-screen overlay card,
 * any other kind draws the bottom-sheet content.
 */
class OnboardSheetContent {
    @JvmField
    val kind: Int

    @JvmField
    val state: TranscriptPermissionViewState

    @JvmField
    val onDismiss: (Any?) -> Unit

    /**
     * Argument order alone picks the kind. (state, onDismiss) builds the bottom-sheet content as
     * kind 1, and the reversed order below builds the overlay card as kind 0.
     */
    constructor(state: TranscriptPermissionViewState, onDismiss: (Any?) -> Unit) {
        kind = 1
        this.state = state
        this.onDismiss = onDismiss
    }

    /**
     * Swapping the two arguments at a call site switches to the other layout without any compile
     * error.
     */
    constructor(onDismiss: (Any?) -> Unit, state: TranscriptPermissionViewState) {
        kind = 0
        this.onDismiss = onDismiss
        this.state = state
    }

    /** [scope] is the content's receiver, which neither kind reads. */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val colors = AppDimens.LocalColors.current
                val spacing = AppDimens.LocalDimens.current
                // A new interaction source is created on the first composition only; later ones
                // reuse it.
                val interactionSource = remember { MutableInteractionSource() }
                // Clicks on the scrim are consumed without any effect.
                val scrimModifier = Modifier.fillMaxSize()
                    .clickable(interactionSource, null) {}
                    .background(colors.shadow, RectangleShape)

                Box(scrimModifier, contentAlignment = Alignment.Center) {
                    val cardModifier = Modifier.padding(spacing.XL)
                        .clip(RoundedCornerShape(spacing.XL))
                        .background(colors.surface, RectangleShape)
                        .padding(spacing.XXL)
                    Column(cardModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Header box with the illustration and the close button.
                        Box(Modifier.fillMaxWidth().padding(bottom = spacing.L)) {
                            Image(painterResource(2131231119), null, Modifier.size(85.dp, 72.dp).align(Alignment.TopCenter))
                            // Close and continue both wrap onDismiss: close hands it false and
                            // continue true. Each is rebuilt when onDismiss changes.
                            val closeAction = remember(onDismiss) { { onDismiss(false) } }
                            IconButton(closeAction, Modifier.align(Alignment.TopEnd)) {
                                Icon(Icons.Filled.Close, null, tint = colors.iconTint)
                            }
                        }
                        // The title, bullets and button below sit in the card column rather than
                        // the header box.
                        Text(
                            stringResource(2131952845),
                            Modifier.padding(bottom = spacing.M),
                            color = colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = AppDimens.LocalTypography.current.headlineSmall
                        )
                        SettingsComposables.BulletText(stringResource(2131952842))
                        SettingsComposables.BulletText(stringResource(2131952843))
                        SettingsComposables.BulletText(stringResource(2131952844))
                        val continueAction = remember(onDismiss) { { onDismiss(true) } }
                        CommonComposables.PrimaryButton(
                            Modifier.padding(top = spacing.M),
                            stringResource(2131952846),
                            continueAction,
                            state.isLoading
                        )
                    }
                }
            }

            else -> {
                // This kind builds no nodes of its own and hands the state straight to
                // ExpandableSection.
                CommonComposables.ExpandableSection(state)
            }
        }
    }
}
