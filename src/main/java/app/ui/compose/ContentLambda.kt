@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.serialization2.TranscriptAccuracy as Plan
import app.activity.ActivityModeListener
import app.conversation.ConversationActivityAction
import app.conversation.ConversationLoadCoroutine
import app.conversation.ConversationStateCoroutine
import app.conversation.ConversationTitleHandler
import app.conversation.CopyDebugInfoAction
import app.conversation.loadList
import app.conversation.refresh
import app.pip.PictureInPicture
import app.state.DebugViewState as PromptState
import app.prompt.ui.PromptSheet
import app.screens.ConversationScreen
import app.websocket.ScribeStatus as SessionStatus
import app.paywall.ContentEvent
import app.paywall.NoneEvent
import app.paywall.PaywallUiState
import app.sizes.AppDimens
import app.subscription.SubscriptionAction
import app.subscription.ui.SubscriptionScreen
import ui.SoundIndicatorColor as CaptionMode
import app.ui.bars.TopBars
import app.ui.common.CommonComponents
import app.ui.screens.StateActionLambda
import ui.state.AccuracyViewState as AccountViewState
import ui.state.AudioViewState
import ui.state.BottomBarViewState
import ui.state.ConversationViewState
import ui.state.EditMessageViewState
import ui.state.SpeakersViewState as ScribeViewState
import ui.state.SpeakersViewState
import viewstate.BoostedWordsUiState
import app.viewstate.SettingsViewState
import app.viewstate.TranscriptPermissionViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.subscription.SubscriptionActivity

/**
 * Several composable bodies sharing one class; [caseIndex] selects which body runs.
 */
class ContentLambda(
    @JvmField val captured1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captured3: Any?,
    @JvmField val captured2: Any?,
) {
    /**
     * Each case casts the captured fields to the types that case expects. A ContentLambda whose
     * caseIndex does not match its captured values throws ClassCastException on its first
     * composition. Kinds 2 (subscription) and 4 (conversation) are here; the others are in
     * [ScreenBodyLambda].
     */
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            2 -> {
                val settingsState = captured1 as State<*>
                AppDimens.SystemBarsStyle(
                    !(settingsState.value as SettingsViewState).isDarkTheme,
                    (settingsState.value as SettingsViewState).isDarkTheme,
                )
                val colors = AppDimens.LocalColors.current
                // The column that hosts the screen content.
                Column(Modifier.fillMaxSize().background(colors.background)) {
                    val activity = captured3 as SubscriptionActivity
                    // The close action and every subscription action below are remembered without
                    // keys. They keep the activity captured on first composition.
                    val onClose = remember { SubscriptionAction(activity, 0) }
                    TopBars.CloseTopBar(null, onClose)

                    val viewState = captured2 as State<*>
                    // The paywall's state: null while it loads, ContentEvent with the plans, NoneEvent
                    // after a failed load.
                    val value = viewState.value as PaywallUiState?
                    if (value == null) {
                        CommonComponents.LoadingIndicator(Modifier.fillMaxSize(), colors.primary)
                    } else if (value is ContentEvent) {
                        val subscriptionAction1 = remember { SubscriptionAction(activity, 1) }
                        val onPurchase = remember { DispatchingFunction(activity, 3) }
                        val subscriptionAction2 = remember { SubscriptionAction(activity, 2) }
                        val subscriptionAction3 = remember { SubscriptionAction(activity, 3) }
                        val subscriptionAction4 = remember { SubscriptionAction(activity, 4) }
                        val subscriptionAction5 = remember { SubscriptionAction(activity, 5) }
                        val subscriptionAction6 = remember { SubscriptionAction(activity, 6) }
                        val subscriptionAction7 = remember { SubscriptionAction(activity, 7) }
                        // Argument order matters. SubscriptionContent receives action 1, then the
                        // purchase of a plan, then actions 2 to 7. Reordering them changes which
                        // SubscriptionAction each parameter receives.
                        SubscriptionScreen.SubscriptionContent(
                            value,
                            subscriptionAction1,
                            onPurchase,
                            subscriptionAction2,
                            subscriptionAction3,
                            subscriptionAction4,
                            subscriptionAction5,
                            subscriptionAction6,
                            subscriptionAction7,
                        )
                    } else {
                        // Anything that is not loading, ContentEvent or NoneEvent ends up here and
                        // throws NoWhenBranchMatchedException.
                        if (value != NoneEvent) {
                            throw NoWhenBranchMatchedException()
                        }
                        // Retry uses its own index, 8, separate from the close action (0) and the
                        // content actions (1 to 7).
                        val onRetry = remember { SubscriptionAction(activity, 8) }
                        CommonComponents.ErrorContent(onRetry)
                    }
                }
            }
            4 -> {
                val activity = captured1 as ConversationActivity

                val conversation = activity.viewModel.conversationState.collectAsState()
                val speakers = activity.viewModel.speakersState.collectAsState()
                val audio = activity.viewModel.audioState.collectAsState()
                val bottomBar = activity.viewModel.bottomBarState.collectAsState()
                val scribe = activity.viewModel.scribeState.collectAsState()
                val screenAction = activity.viewModel.screenActionState.collectAsState()
                val pipAction = activity.viewModel.pipActionState.collectAsState()
                val account = activity.viewModel.accountState.collectAsState()
                val landaRa = activity.viewModel.landaRaState.collectAsState()
                val permission = activity.viewModel.permissionState.collectAsState()
                val editMessage = activity.viewModel.editMessageState.collectAsState()

                // The screen and picture-in-picture actions are remembered without keys. They hold
                // the screenAction and pipAction holders, not their current values.
                val onScreenAction = remember { StateActionLambda(screenAction, 11) }
                val onPipAction = remember { StateActionLambda(pipAction, 12) }

                val plan = (account.value as AccountViewState).transcriptAccuracy
                val status = (scribe.value as ScribeViewState).scribeStatus
                val online = (conversation.value as ConversationViewState).isOnline
                // Mode is chosen in priority order. An ongoing scribe session wins, then an online
                // connection on the Premium plan gives Online, and everything else gives Offline.
                // For example, status ONGOING while offline still gives Scribe, and online on any
                // other plan gives Offline. It is recomputed only when plan, status or online
                // changes, which are exactly the three values it reads.
                val mode = remember(plan, status, online) {
                    if (status == SessionStatus.ONGOING) CaptionMode.Scribe
                    else if (online)
                        if (plan == Plan.Premium) CaptionMode.Online else CaptionMode.Offline
                    else CaptionMode.Offline
                }

                val connectivityNotice = (conversation.value as ConversationViewState).connection
                // Keyed on the conversation holder itself rather than its value, so a new
                // ConversationStateCoroutine is built only when that holder or the activity
                // changes. The effect's key is connectivityNotice.
                val connectivityEffect = remember(conversation, activity) { ConversationStateCoroutine(activity, conversation, null) }
                LaunchedEffect(connectivityNotice, connectivityEffect as suspend CoroutineScope.() -> Unit)

                // Remembered without keys, so the started flag survives recomposition and is
                // shared by both branches below.
                val pipJobStarted = remember { mutableStateOf(false) }

                // Seeded from the activity on the first composition only. Later changes must
                // arrive through pipModeState, which is handed to the listener.
                val pipModeState = remember { mutableStateOf(activity.isInPictureInPictureMode) }
                val pipListener = remember(activity) {
                    ActivityModeListener(activity, pipModeState, 0) as DisposableEffectScope.() -> DisposableEffectResult
                }
                DisposableEffect(activity, effect = pipListener)
                val inPictureInPicture = pipModeState.value

                // Unlike the picture-in-picture state, this starts as false without consulting
                // the activity. inMultiWindow stays false until multiWindowState is written
                // through its listener.
                val multiWindowState = remember { mutableStateOf(false) }
                val multiWindowListener = remember(activity) {
                    ActivityModeListener(activity, multiWindowState, 1) as DisposableEffectScope.() -> DisposableEffectResult
                }
                DisposableEffect(activity, effect = multiWindowListener)
                val inMultiWindow = multiWindowState.value

                // While in picture-in-picture only PipContent is composed. The conversation screen
                // and prompt sheet leave the composition, and the values they remembered are
                // dropped.
                if (inPictureInPicture) {
                    // The flag makes the entry report (picture-in-picture ongoing) start only once
                    // per stay in picture-in-picture. It is set right after the start, so later
                    // recompositions in that mode see it as true.
                    if (!pipJobStarted.value) {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.refresh() }
                        pipJobStarted.value = true
                    }

                    PictureInPicture.PipContent(conversation.value as ConversationViewState, scribe.value as ScribeViewState, mode, onPipAction)
                } else {
                    // The exit report (picture-in-picture ended, with the captions) starts only
                    // after an entry report has started, so the first composition outside
                    // picture-in-picture starts nothing. Clearing the flag lets the next entry
                    // start a new one.
                    if (pipJobStarted.value) {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadList() }
                        pipJobStarted.value = false
                    }

                    // Outside picture-in-picture but in multi-window mode, neither the
                    // conversation screen nor the prompt sheet is composed.
                    if (!inMultiWindow) {
                        val viewModel = activity.viewModel
                        val promptState = captured3 as State<*>
                        ConversationScreen.Conversation(activity,
                            viewModel, promptState.value as PromptState, (captured2 as State<*>).value as SettingsViewState,
                            (conversation.value as ConversationViewState), (speakers.value as SpeakersViewState), (audio.value as AudioViewState),
                            (bottomBar.value as BottomBarViewState), (scribe.value as ScribeViewState), (account.value as AccountViewState),
                            (landaRa.value as BoostedWordsUiState), (permission.value as TranscriptPermissionViewState), (editMessage.value as EditMessageViewState),
                            mode, onScreenAction)
                        // The prompt sheet is composed only while the prompt is visible. Hiding it
                        // drops the actions remembered in its group.
                        if ((promptState.value as PromptState).isVisible) {
                            val prompt = promptState.value as PromptState
                            // Created once with the activity and the promptState holder. The
                            // holder stays the same object, so the action can still reach later
                            // prompt values.
                            val promptAction = remember { CopyDebugInfoAction(activity, promptState) }
                            val conversationAction0 = remember { ConversationActivityAction(activity, 0) }
                            val conversationAction1 = remember { ConversationActivityAction(activity, 1) }
                            val titleHandler = remember { ConversationTitleHandler(activity) }
                            val conversationAction2 = remember { ConversationActivityAction(activity, 2) }
                            PromptSheet.Prompt(prompt, promptAction, conversationAction0, conversationAction1,
                                titleHandler, conversationAction2)
                        }
                    }
                }

                // This sits after both branches, so it is composed in picture-in-picture as well.
                // The effect object is rebuilt when inMultiWindow or the activity instance
                // changes.
                val multiWindowEffect = remember(inMultiWindow, activity) { ConversationLoadCoroutine(inMultiWindow, activity, null) }
                LaunchedEffect(inMultiWindow, multiWindowEffect as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
