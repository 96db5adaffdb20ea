/*
 * Provides shared state composables. One is a spinner centred in the area the caller's modifier
 * gives. The other is a full-screen column with a localized error message and a retry button.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.sizes.AppDimens
import me.ava.android.R

/** Loading and error states shared by the screens. */
object CommonComponents {
    @Composable
    fun LoadingIndicator(modifier: Modifier, color: Color) {
        // Without a size in the modifier, the Box only wraps the spinner, so the centring has no
        // visible effect.
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator(color = color) }
    }

    /** The error message with a retry button that calls [onRetry]. */
    @Composable
    fun ErrorContent(onRetry: () -> Unit) {
        // The column fills the screen and centres both children on both axes.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.common_error), color = AppDimens.LocalColors.current.text)
            // Each tap calls onRetry. Nothing here blocks repeated taps while a retry runs.
            Button(onClick = onRetry) { Text(stringResource(R.string.common_retry)) }
        }
    }
}
