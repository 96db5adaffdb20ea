/*
 * Renders one screen body chosen by caseIndex from three untyped captured values, which each
 * branch casts to the types its screen needs, so the meaning of captured1, captured2 and captured3
 * changes from branch to branch. Callers must pass values that match the branch they select, or
 * composition fails with a ClassCastException. The only state is held in remember slots of the
 * current composition. The file-wide unchecked-cast suppression covers the casts to function
 * types, whose parameter types can't be checked at run time.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.httpcache.ScreenPartLambda
import app.identification.IdentificationState
import app.login.state.LoginViewState
import app.screens.AppScaffold
import app.sizes.AppDimens
import app.transcript.TranscriptAction
import app.transcript.TranscriptActivityAction
import app.transcript.TranscriptLoadEffect
import app.transcript.state.TranscriptViewState
import app.transcript.ui.TranscriptScreen
import app.ui.actions.NoArgAction
import app.ui.host.ComposeHost
import app.ui.compose2.ScreenContentLambda
import app.ui.screens.StateContentLambda
import ui.state.SpeakersViewState as ScribeViewState
import app.ui3.ThresholdContent
import app.user.UserSession
import app.viewstate.ParticipantViewState
import app.viewstate.SettingsViewState
import kotlinx.coroutines.CoroutineScope
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.transcript.TranscriptActivity

/**
 * The bodies of [ContentLambda] for the screens that are not built yet (the organisation list, the
 * sign-in header, a transcript, the participant threshold and identification), kept in their own
 * class so that the subscription and conversation bodies build; [caseIndex] selects which body runs.
 */
class ScreenBodyLambda(
    @JvmField val captured1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captured3: Any?,
    @JvmField val captured2: Any?,
) {
    /**
     * The second argument is stored in captured2 and the third in captured3, the reverse of the
     * primary constructor's parameter order. This constructor always selects case 1, the sign-in
     * header.
     */
    constructor(captured1: LoginViewState, captured2: Function0<*>, captured3: Function1<*, *>) : this(
        captured1,
        1,
        captured3,
        captured2,
    )

    @Composable
    operator fun invoke() {
        // Any index other than 0, 1, 3 and 5 falls through to the identification body, so an
        // unexpected index renders that screen rather than failing.
        when (caseIndex) {
            0 -> {
                val modifier = Modifier.padding(top = AppDimens.LocalDimens.current.L)
                val list = captured1 as List<*>
                val onItem = captured3 as Function1<*, *>
                val onDismiss = captured2 as Function0<*>
                // Rebuilt when list, onItem or onDismiss changed. list is compared by instance, so
                // a new list with equal contents still rebuilds the handler.
                val itemHandler = remember(list, onItem, onDismiss) {
                    ScreenPartLambda(list, 1, onItem, onDismiss) as LazyListScope.() -> Unit
                }
                LazyColumn(modifier, content = itemHandler)
            }
            1 -> {
                val bodyStyle = AppDimens.LocalTypography.current.bodyMedium
                val colors = AppDimens.LocalColors.current
                val textColor = colors.bodyText
                // The span is remembered without a key, so it keeps the text colour and font from
                // the first composition even if the theme locals change later.
                val bodySpan = remember { SpanStyle(textColor, bodyStyle.fontSize, bodyStyle.fontWeight) }
                val loginState = captured1 as LoginViewState
                val onDismiss = captured2 as () -> Unit
                // The sign-up branch and the other branch are separate groups. Flipping isSignUp
                // therefore discards whatever the other branch remembered, including the link
                // action.
                if (loginState.isSignUp) {
                    ScreenHeaderContent(
                        AnnotatedString(stringResource(2131952613)),
                        { StateContentLambda(loginState, 1)() },
                        onClose = onDismiss,
                    )
                } else {
                    val title = AnnotatedString(stringResource(2131952617))
                    val bodyText = stringResource(2131952615)
                    val linkText = stringResource(2131952616)
                    // The link is found by searching the body for the link text. For a body "Read
                    // our terms" and a link "terms", linkStart is 9 and linkEnd is 14. The
                    // underline is added only when the text is found.
                    val linkStart = bodyText.indexOf(linkText)
                    val linkEnd = linkText.length + linkStart
                    val message = buildAnnotatedString {
                        append(bodyText)
                        addStyle(bodySpan, 0, bodyText.length)
                        if (linkStart >= 0) {
                            addStyle(SpanStyle(colors.primary, textDecoration = TextDecoration.Underline), linkStart, linkEnd)
                        }
                        addStringAnnotation("BODY_CLICK", linkText, linkStart, linkEnd)
                    }
                    val onLink = captured3 as Function1<*, *>
                    // The action is keyed on onLink and loginState, so a new login state produces
                    // a new click action that carries it.
                    val onLinkClick = remember(onLink, loginState) { IndexedAction(9, onLink, loginState) as () -> Unit }
                    ScreenHeaderLink(title, message, onDismiss = onDismiss, onLinkClick = onLinkClick)
                }
            }
            3 -> {
                // Sets light status bar icons over a dark navigation bar style; as a side effect
                // this runs after every successful composition.
                AppDimens.SystemBarsStyle(false, true)
                val activity = captured1 as TranscriptActivity
                val transcriptState = TranscriptActivity.viewModelOf(activity).state.collectAsState()
                val transcriptId = captured3 as String
                val loadEffect = remember(activity, transcriptId) { TranscriptLoadEffect(activity, transcriptId, null) }
                // The key is Unit, which is the same on every composition.
                LaunchedEffect(Unit, loadEffect as suspend CoroutineScope.() -> Unit)

                // The value is read through the collected State, so each new transcript state
                // recomposes this branch.
                val transcript = transcriptState.value as TranscriptViewState
                val settings = (captured2 as State<*>).value as SettingsViewState
                // These callbacks are created once and keep the activity and transcriptId seen on
                // first composition. Only the load effect above follows later changes to them.
                val itemCallback = remember { IndexedCallback(11, activity, transcriptId) }
                val transcriptAction0 = remember { TranscriptAction(activity, transcriptId, 0) }
                val activityAction0 = remember { TranscriptActivityAction(activity, 0) }
                val transcriptAction1 = remember { TranscriptAction(activity, transcriptId, 1) }
                val activityAction1 = remember { TranscriptActivityAction(activity, 1) }
                val activityAction2 = remember { TranscriptActivityAction(activity, 2) }

                TranscriptScreen.Transcript(
                    transcript,
                    settings,
                    itemCallback,
                    transcriptAction0,
                    activityAction0,
                    transcriptAction1,
                    activityAction1,
                    activityAction2,
                )
            }
            5 -> {
                val scribeState = captured1 as ScribeViewState
                val size = scribeState.realSpeakers.size
                // The count is keyed on the number of real speakers. While that number stays the
                // same, the count keeps whatever value ThresholdContent set; when the number
                // changes, the count resets to it.
                val countState = remember(size) { mutableStateOf(size) }

                // Counts only the speakers with a non-empty name. With three speakers, one of them
                // unnamed, namedCount is 2 while countState starts at 3.
                val namedCount = (scribeState.realSpeakers as Iterable<ParticipantViewState>).filter { (it.name.length > 0) }.size
                val state = captured1 as ScribeViewState
                val onSelect = captured3 as (Int) -> Unit
                val onDismiss = captured2 as () -> Unit

                ComposeHost.Content { ThresholdContent(namedCount, countState, state, onSelect, onDismiss) }
            }
            else -> {
                AppDimens.SystemBarsStyle(false, true)
                // The identification branch reads the session from captured2, the state from
                // captured1 and the activity from captured3.
                val session = captured2 as UserSession
                val identification = captured1 as IdentificationState
                val activity = captured3 as IdentificationActivity

                // A new ScreenContentLambda is built and invoked with null each time the
                // scaffold's content composes.
                AppScaffold.Screen { ScreenContentLambda(identification, 14, activity, session)(null) }

                val onBack = remember { NoArgAction(21) as () -> Unit }
                // With enabled set to false, this handler does not intercept back presses, so the
                // system's default back behaviour applies.
                BackHandler(false, onBack)
            }
        }
    }
}
