/*
 * Draws one of several unrelated screen parts, chosen by the kind number given at construction.
 * data is cast to a different type in each branch, and a mismatch throws during composition. Some
 * branches read only data and composition locals: a header, a column of detail rows, a
 * caller-supplied composable, a transcript caption, and a spinner or caption. The two activity
 * branches collect view-model state flows and wrap their content in the app theme, so they
 * recompose when those flows emit.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.state.HearingProfileState
import app.login.state.PasswordState
import app.sizes.AppDimens
import app.ui.compose.ContentLambda
import app.ui.compose.ScreenHeader
import app.viewstate.SettingsViewState
import details.DetailRows
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import transcript.Data as LoadedState
import transcript.TranscriptItemViewState as Transcript
import viewmodel2.ActivityHost

/** Composable screen parts; [kind] selects which one is drawn from [data]. */
class ScreenContent2(
    private val data: Any?,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        // No branch handles kind 3, so it falls through to the final branch and needs a
        // SettingsViewState.
        when (kind) {
            0 -> {
                val screenContent = data as HearingProfileState
                // The username is formatted into the first string resource. The header height is
                // fixed at 77 dp.
                val msg = stringResource(2131951941, screenContent.username)
                ScreenHeader(msg, stringResource(2131951939), 77.dp)
            }
            1 -> {
                // The spacer puts the theme's L spacing above the first detail row.
                Spacer(Modifier.padding(top = AppDimens.LocalDimens.current.L))
                val emailLabel = stringResource(2131952623)
                val state = data as PasswordState
                // Rows come in a fixed order: email, password, sign-up, validity, error. All of
                // them read the same state.
                DetailRows.row(emailLabel, state.email)
                DetailRows.row(stringResource(2131952622), state.password)
                DetailRows.row(stringResource(2131952625), state.isSgnUp)
                DetailRows.row(stringResource(2131952624), state.passwordValidity)
                DetailRows.row(stringResource(2131952621), state.showError)
            }
            2 -> {
                // data must be a composable lambda, and it is called inline inside this
                // composition.
                @Suppress("UNCHECKED_CAST")
                val content = data as @Composable () -> Unit
                content()
            }
            4 -> {
                val activity = data as SubscriptionActivity
                // Both flows are collected as State, so an emission from either recomposes this
                // branch. The theme follows the latest isDarkTheme value.
                val subscriptionState = SubscriptionActivity.viewModelOf(activity).state.collectAsState()
                val settingsState = activity.settingsViewModel().state.collectAsState()
                AppDimens.Theme(settingsState.value.isDarkTheme, null, null, false) {
                    // ContentLambda receives kind 2 with the settings state first. Branch 6 passes
                    // kind 4 with the activity first, so the argument order depends on the kind.
                    ContentLambda(settingsState, 2, activity, subscriptionState)()
                }
            }
            5 -> {
                // The generic cast is unchecked, so a non-transcript element fails only when its
                // isRead is read inside count.
                @Suppress("UNCHECKED_CAST")
                val transcripts = (data as LoadedState).transcripts as Iterable<Transcript>
                // Exactly 1 read transcript selects the first string. Any other count, 0 included,
                // selects the second.
                val readCount = transcripts.count { it.isRead }
                val textString = if (readCount == 1) stringResource(2131952853) else stringResource(2131952852)
                Text(
                    textString,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.labelLarge
                )
            }
            6 -> {
                // The activity is held as ActivityHost to reach settingsViewModel, then cast back
                // to ConversationActivity to reach contentState.
                val activity: ActivityHost = data as ConversationActivity
                val settingsState = activity.settingsViewModel().state.collectAsState()
                // The chat store is collected separately from the settings state, so chat updates
                // recompose the content without touching the theme.
                val chatState = (activity as ConversationActivity).contentState.store.collectAsState()
                AppDimens.Theme(settingsState.value.isDarkTheme, null, null, false) {
                    ContentLambda(activity, 4, chatState, settingsState)()
                }
            }
            else -> {
                // Reached by kind 3 and by every kind other than 0, 1, 2, 4, 5 and 6.
                val isDeleteAccountDialogLoading = (data as SettingsViewState).isDeleteAccountDialogLoading

                // Toggling the flag swaps the loading box for the caption.
                if (isDeleteAccountDialogLoading) {
                    val spacing = AppDimens.LocalDimens.current
                    Box(Modifier.fillMaxWidth().padding(spacing.L), contentAlignment = Alignment.Center) {
                        // The indicator's colour and stroke width come from the theme locals, so
                        // they follow the current theme.
                        CircularProgressIndicator(
                            color = AppDimens.LocalColors.current.indicatorColor,
                            strokeWidth = spacing.IndicatorStroke
                        )
                    }
                } else {
                    Text(
                        stringResource(2131952720),
                        color = AppDimens.LocalColors.current.text,
                        style = AppDimens.LocalTypography.current.bodyMedium
                    )
                }
            }
        }
    }
}
