/*
 * One composable lays out the onboarding modals as a horizontally centred column on the theme's
 * sheet background, padded by the theme's L spacing. The icon comes first, then the title, then
 * the caller's content.
 */
package modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** The onboarding modals' layout. */
object OnboardModals {
    /** A centred column on the sheet's background: [icon], then [title] unless empty, then [content]. */
    @JvmStatic
    @Composable
    fun onboardModal(
        modifier: Modifier = Modifier,
        title: String,
        icon: (@Composable ColumnScope.() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The background is applied before the padding, so the sheet colour also fills the padded
        // border.
        Column(
            modifier.background(AppDimens.LocalColors.current.sheetBackground).padding(AppDimens.LocalDimens.current.L),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null icon draws nothing and leaves no space.
            icon?.invoke(this)
            // An empty title is skipped entirely, so the content sits directly under the icon.
            if (title.isNotEmpty()) Text(title, style = AppDimens.LocalTypography.current.titleLarge)
            content()
        }
    }
}
