package controls

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's plain controls. */
object Controls {
    /** A filled button with [text]. */
    @JvmStatic
    @Composable
    fun button(modifier: Modifier, text: String, onClick: () -> Unit) {
        Button(onClick, modifier) { Text(text) }
    }
}
