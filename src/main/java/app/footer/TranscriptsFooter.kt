package app.footer

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens
import app.viewstate.ViewState

/** The bottom of the transcripts screen: the home tabs, the conversation's among them. */
@Composable
fun TranscriptsFooter(onBack: (ViewState) -> Unit) {
    HomeTabs(Modifier.padding(AppDimens.LocalDimens.current.S), AppDimens.LocalColors.current.background, onBack)
}
