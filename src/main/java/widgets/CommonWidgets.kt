/*
 * Shared Compose widgets: a stepper that shows an integer between two text buttons and hands the
 * caller the next value down or up, and a composable lookup of a string resource.
 */
package widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.sizes.AppDimens

object CommonWidgets {
    /** A minus button, the value and a plus button; each button steps the value by one. */
    @Composable
    fun NumberStepper(canDecrease: Boolean, canIncrease: Boolean, value: Int, onValueChange: (Int) -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The stepper holds no state of its own, so the caller must feed the new value back
            // in; the enabled flags are its only bound, so a value of 0 with canDecrease true
            // hands on -1.
            TextButton(onClick = { onValueChange(value - 1) }, enabled = canDecrease) { Text("-") }
            Text(
                value.toString(),
                color = AppDimens.LocalColors.current.text,
                style = AppDimens.LocalTypography.current.labelLarge
            )
            TextButton(onClick = { onValueChange(value + 1) }, enabled = canIncrease) { Text("+") }
        }
    }

    @Composable
    fun stringRes(id: Int): String = stringResource(id)
}
