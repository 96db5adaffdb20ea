/*
 * Shows text in a Compose Text. Kinds 0 and 1 show it unstyled, while any other kind adds padding,
 * text colour and the labelLarge style from the app's composition locals.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

class ContentRenderer(val text: String, val kind: Int) {
  @Composable
  operator fun invoke(scope: Any?) {
    if (kind == 0) {
      Text(text)
      return
    }
    if (kind == 1) {
      Text(text)
      return
    }
    Text(
        text,
        Modifier.padding(AppDimens.LocalDimens.current.L),
        color = AppDimens.LocalColors.current.text,
        style = AppDimens.LocalTypography.current.labelLarge,
    )
  }
}
