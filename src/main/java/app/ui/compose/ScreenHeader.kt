package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens

/**
 * A screen or dialog heading: [title], its [subtitle] when not empty, [topPadding] above them and a
 * close button when [onClose] is given. Java callers pass the padding as a float.
 */
@JvmName("ScreenHeader")
@Composable
fun ScreenHeader(title: String, subtitle: String, topPadding: Dp = 0.dp, onClose: (() -> Unit)? = null) {
    ScreenHeaderContent(AnnotatedString(title), {
        if (subtitle.isNotEmpty()) {
            Text(subtitle, color = AppDimens.LocalColors.current.bodyText, style = AppDimens.LocalTypography.current.bodyMedium)
        }
    }, topPadding, onClose)
}

/** The same heading with any [content] under the title. */
@JvmName("ScreenHeaderContent")
@Composable
fun ScreenHeaderContent(title: AnnotatedString, content: @Composable () -> Unit, topPadding: Dp = 0.dp, onClose: (() -> Unit)? = null) {
    val dimens = AppDimens.LocalDimens.current
    Column(Modifier.fillMaxWidth().padding(top = topPadding).padding(horizontal = dimens.XL)) {
        if (onClose != null) {
            IconButton(onClose, Modifier.align(Alignment.End)) {
                Icon(Icons.Filled.Close, null, tint = AppDimens.LocalColors.current.iconTint)
            }
        }
        Text(title, color = AppDimens.LocalColors.current.primaryText, style = AppDimens.LocalTypography.current.headlineMedium)
        Column(Modifier.padding(top = dimens.S)) { content() }
    }
}

/** The heading with a [message] whose "BODY_CLICK" range calls [onLinkClick]. */
@JvmName("ScreenHeaderLink")
@Composable
fun ScreenHeaderLink(
    title: AnnotatedString,
    message: AnnotatedString,
    topPadding: Dp = 0.dp,
    onDismiss: (() -> Unit)? = null,
    onLinkClick: () -> Unit,
) {
    ScreenHeaderContent(title, {
        @Suppress("DEPRECATION")
        ClickableText(message, style = AppDimens.LocalTypography.current.bodyMedium, onClick = { BodyClickHandler(message, onLinkClick, 0).invoke(it) })
    }, topPadding, onDismiss)
}
