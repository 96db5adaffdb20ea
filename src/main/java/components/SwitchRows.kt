/*
 * Lays out a full-width row with a label that takes the spare width and a switch at its end.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** Rows with a switch. */
object SwitchRows {
    /** [text] beside a switch showing [checked]; a change of the switch calls [onClick]. */
    @JvmStatic
    @Composable
    fun switchRow(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean, checked: Boolean) {
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), color = AppDimens.LocalColors.current.primaryText, style = AppDimens.LocalTypography.current.bodyMedium)
            // The switch's new value is dropped and onClick is called instead, so the switch only
            // shows a change once the caller updates checked.
            Switch(checked, { onClick() }, enabled = enabled)
        }
    }
}
