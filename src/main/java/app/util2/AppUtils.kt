package app.util2

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

object AppUtils {
    /**
     * A button that calls [onClick]; with a [timeoutMs] of 0 or more, [onTimeout] runs once that
     * long after the button is first shown, unless it has left the composition by then.
     */
    @Composable
    fun TimedButton(modifier: Modifier, timeoutMs: Long, text: String, onClick: () -> Unit, onTimeout: () -> Unit) {
        if (timeoutMs >= 0) {
            LaunchedEffect(timeoutMs) {
                delay(timeoutMs)
                onTimeout()
            }
        }
        Button(onClick = onClick, modifier = modifier) { Text(text) }
    }
}
