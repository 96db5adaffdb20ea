/*
 * Lays out the profile bottom bar as a row with a help text button and a settings text button,
 * each of which only calls the callback it is given.
 */
package actions

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import me.ava.android.R

/** The profile bottom bar's two text actions. */
object ActionRow {
    @JvmStatic
    @Composable
    fun actions(modifier: Modifier, onFirst: () -> Unit, onSecond: () -> Unit) {
        Row(modifier) {
            // onFirst is tied to the help label and onSecond to settings.
            TextButton(onFirst) { Text(stringResource(R.string.profile_action_help)) }
            TextButton(onSecond) { Text(stringResource(R.string.profile_action_settings)) }
        }
    }
}
