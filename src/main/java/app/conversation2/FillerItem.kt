/*
 * Adds an empty full-width spacer whose height is set to its minimum intrinsic height. The message
 * list places it as the trailing row after the messages.
 */
package app.conversation2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

@Composable fun LazyItemScope.FillerItem() {
    Spacer(modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(1f))
}
