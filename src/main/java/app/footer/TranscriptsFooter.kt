package app.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.sizes.AppDimens
import app.viewstate.ViewState
import me.ava.android.R

/** The bottom of the transcripts screen: its way back to the conversation. */
@Composable
fun TranscriptsFooter(onBack: (ViewState) -> Unit) {
    TextButton({ onBack(ViewState.Back) }, Modifier.fillMaxWidth().padding(AppDimens.LocalDimens.current.S)) {
        Text(stringResource(R.string.transcripts_back), color = AppDimens.LocalColors.current.background)
    }
}
