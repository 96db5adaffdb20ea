/*
 * Draws the check drawable as a full-width image for use in a column. It is scaled to fit without
 * cropping and has no content description, so accessibility services treat it as decorative.
 */
package app.onboard2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import me.ava.android.R

object OnboardIconLambda {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Image(
            painterResource(R.drawable.ic_check_20),
            null,
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}
