/*
 * Shows text in a Material button, passing the caller's modifier and click handler straight
 * through.
 */
package app.ui.components

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A button with a text label. */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text)
    }
}
