/*
 * Small text building blocks for the settings and prompt screens, each taking its colour, style
 * and spacing from the app's composition locals.
 */
package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** The settings and prompt texts. */
object SettingsComposables {
    /** [text] after a bullet. */
    @JvmStatic
    @Composable
    fun BulletText(text: String) {
        // The bottom padding spaces one bullet line from the next.
        Row(Modifier.padding(bottom = AppDimens.LocalDimens.current.S)) {
            // The bullet uses the body colour, so it matches the text that follows it.
            Text("•", Modifier.padding(end = AppDimens.LocalDimens.current.S), color = AppDimens.LocalColors.current.bodyText)
            BodyText(text)
        }
    }

    /** A section's title. */
    @JvmStatic
    @Composable
    fun SectionTitle(text: String) {
        // Titles use primaryText with titleLarge, while body text uses bodyText with bodyMedium.
        Text(text, color = AppDimens.LocalColors.current.primaryText, style = AppDimens.LocalTypography.current.titleLarge)
    }

    /** A paragraph of body text. */
    @JvmStatic
    @Composable
    fun BodyText(text: String) {
        Text(text, color = AppDimens.LocalColors.current.bodyText, style = AppDimens.LocalTypography.current.bodyMedium)
    }
}
