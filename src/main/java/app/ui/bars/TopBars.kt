/*
 * Holds the screens' top bars. The bar here is a full-width row at the theme's toolbar height,
 * holding a single close icon button.
 */
package app.ui.bars

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** The screens' top bars. */
object TopBars {
    /** A bar with only a close button, which calls [onClose]. */
    @Composable
    fun CloseTopBar(modifier: Modifier?, onClose: () -> Unit) {
        // A null modifier falls back to an empty Modifier. The width and height are appended after
        // the caller's modifier.
        Row((modifier ?: Modifier).fillMaxWidth().height(AppDimens.LocalDimens.current.Toolbar), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                // The content description is a fixed English string rather than a string resource.
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = AppDimens.LocalColors.current.iconTint)
            }
        }
    }
}
