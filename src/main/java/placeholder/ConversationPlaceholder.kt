/*
 * Picks what an empty conversation shows from two flags. A missing microphone permission takes
 * precedence and shows a prompt with a button. Otherwise the start invitation shows while the
 * request is visible. With permissions granted and the request hidden, the centred column stays
 * empty. The only action is the button click, which is handed to the caller's function.
 */
package placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens
import me.ava.android.R

/**
 * What the conversation shows before its first message.
 */
object ConversationPlaceholder {
    /**
     * Asks for the microphone while a permission is missing; otherwise, while the request is
     * visible, invites the user to start speaking.
     */
    @JvmStatic
    @Composable
    fun conversationPlaceholder(
        modifier: Modifier,
        isConversationRequestVisible: Boolean,
        areBothMicPermissionsGranted: Boolean,
        onAskPermissionClick: Function0<*>,
    ) {
        val dimens = AppDimens.LocalDimens.current
        // Children are centred both ways and spaced L apart inside XL padding.
        Column(
            modifier.fillMaxSize().padding(dimens.XL),
            verticalArrangement = Arrangement.spacedBy(dimens.L, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When a permission is missing, the invitation never shows, whatever
            // isConversationRequestVisible says.
            if (!areBothMicPermissionsGranted) {
                Text(stringResource(R.string.conversation_placeholder_permission), textAlign = TextAlign.Center)
                // onAskPermissionClick is a Function0<*> whose result is discarded; the lambda
                // wraps it to fit onClick's Unit type.
                Button(onClick = { onAskPermissionClick() }) {
                    Text(stringResource(R.string.conversation_placeholder_allow))
                }
            } else if (isConversationRequestVisible) {
                Text(stringResource(R.string.conversation_placeholder_start), textAlign = TextAlign.Center)
            }
        }
    }
}
