/*
 * Shows a Material alert that asks to delete the account named in the given state and reports the
 * user's choice through callbacks.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.ava.android.R
import profilestate.ConfirmState

/** The delete-account confirmation. */
object ConfirmDialogs {
    @JvmStatic
    @Composable
    fun confirmDialog(state: ConfirmState, onConfirm: (String) -> Any, onCancel: (String) -> Any, onDismiss: () -> Unit) {
        // Both buttons pass state.name back, and neither closes the dialog, which stays while it
        // is composed. A tap outside or back calls onDismiss instead of onCancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.profile_delete_account)) },
            text = { Text(stringResource(R.string.profile_delete_account_message, state.name)) },
            confirmButton = { TextButton({ onConfirm(state.name) }) { Text(stringResource(R.string.profile_delete)) } },
            dismissButton = { TextButton({ onCancel(state.name) }) { Text(stringResource(R.string.profile_cancel)) } },
        )
    }
}
