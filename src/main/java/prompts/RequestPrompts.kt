/*
 * Shows a dialog driven entirely by a ThemeSelection. Each edit goes back through onChange with
 * the request kind, and the caller supplies the new text, error and loading flag on the next
 * composition. The dialog never reads isVisible, so the caller decides whether to compose it.
 */
package prompts

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.profile.UpdateRequest
import me.ava.android.R
import theme.ThemeSelection

/** The name editor: the name being edited, its error, and save / cancel. */
object RequestPrompts {
    @JvmStatic
    @Composable
    fun requestPrompt(
        request: ThemeSelection,
        onChange: (String, UpdateRequest) -> Any,
        onSave: (String, UpdateRequest) -> Any,
        onDismiss: () -> Unit,
    ) {
        // Every request other than UserName is titled as the display name.
        val title = if (request.request == UpdateRequest.UserName) R.string.profile_user_name else R.string.profile_display_name
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(title)) },
            text = {
                Column {
                    // The field shows request.text rather than what was typed, so a keystroke is
                    // kept only if onChange leads to new state.
                    OutlinedTextField(request.text, { onChange(it, request.request) }, singleLine = true, isError = request.error != null)
                    // A non-null error is shown below the field and also puts the field into its
                    // error look.
                    request.error?.let { Text(it) }
                }
            },
            confirmButton = {
                TextButton({ onSave(request.text, request.request) }, enabled = !request.isLoading) { Text(stringResource(R.string.profile_save)) }
            },
            dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.profile_cancel)) } },
        )
    }
}
