package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.account.Plan
import app.activity.ActivityModeListener
import app.common.NoWhenBranchException
import app.compose.LayoutHelpers
import app.conversation.ConversationActivityAction
import app.conversation.ConversationLoadCoroutine
import app.conversation.ConversationStateCoroutine
import app.conversation.ConversationTitleHandler
import app.conversation.EnterPictureInPictureJob
import app.conversation.ExitPictureInPictureJob
import app.httpcache.HttpCacheLambda
import app.identification.IdentificationState
import app.login.state.LoginViewState
import app.pip.PictureInPicture
import app.prompt.PromptState
import app.prompt.ui.PromptSheet
import app.res.ComposeStrings
import app.screens.AppScaffold
import app.screens.ConversationScreen
import app.session.SessionStatus
import app.sizes.AppColors
import app.sizes.AppDimens
import app.sizes.AppSize
import app.sizes.Typography
import app.subscription.SubscriptionAction
import app.subscription.ui.SubscriptionScreen
import app.transcript.TranscriptAction
import app.transcript.TranscriptActivityAction
import app.transcript.TranscriptLoadEffect
import app.transcript.state.TranscriptViewState
import app.transcript.ui.TranscriptScreen
import app.ui.actions.NoArgAction
import app.ui.bars.TopBars
import app.ui.common.CommonComponents
import app.ui.host.ComposeHost
import app.ui.compose2.ScreenContentLambda
import app.ui.screens.StateActionLambda
import app.ui.screens.StateContentLambda
import app.ui.state.AccountViewState
import ui.state.AudioViewState
import ui.state.BottomBarViewState
import ui.state.ConversationViewState
import ui.state.EditMessageViewState
import app.ui.state.ScribeViewState
import ui.state.SpeakersViewState
import app.ui3.ThresholdContent
import app.user.UserSession
import app.viewstate.LandaRaState
import app.viewstate.ParticipantViewState
import app.viewstate.SettingsViewState
import app.viewstate.TranscriptPermissionViewState
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import me.ava.android.ui.subscription.presenter.SubscriptionViewState
import me.ava.android.ui.transcript.TranscriptActivity

/**
 * Several composable bodies sharing one class; [caseIndex] selects which body runs.
 */
class ContentLambda(
    @JvmField val captured1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captured3: Any?,
    @JvmField val captured2: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * The primary order is captured1, caseIndex, captured3, captured2, so this constructor fixes
     * caseIndex to 1 and puts captured2 in the last slot. Case 1 reads captured2 as the dismiss
     * Function0 and captured3 as the link Function1, so swapping them breaks those casts.
     */
    constructor(captured1: LoginViewState, captured2: Function0<*>, captured3: Function1<*, *>) : this(
        captured1,
        1,
        captured3,
        captured2,
    )

    /**
     * Each case casts the captured fields to the types that case expects. A ContentLambda whose
     * caseIndex does not match its captured values throws ClassCastException on its first
     * composition. Any caseIndex other than 0 to 5 runs the identification branch.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val unit = Unit
        // rememberedValue returns this sentinel for a slot that has never been written. Each cache
        // below uses it to detect its first composition.
        val emptyState = Composer.Companion.Empty as Any
        when (caseIndex) {
            0 -> {
                // Skips only when the caller reports no change and the composer permits skipping.
                // The other cases test the inverted form of the same condition.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val baseModifier: Modifier = Modifier
                    val dimensLocal = AppDimens.LocalDimens
                    val modifier = androidx.compose.foundation.layout.a_2.o(
                        baseModifier,
                        0.0f,
                        (composer.consume(dimensLocal) as AppSize).contentTopPadding,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // Group keys must stay distinct and stable. The remembered slots inside a
                    // group are read back by position, so inserting, removing or reordering a
                    // remembered value pairs old cached objects with the wrong reads.
                    composer.startReplaceableGroup(455574433)
                    val list = captured1 as List<*>
                    val listChanged = composer.changedInstance(list)
                    val onItem = captured3 as Function1<*, *>
                    val itemChanged = listChanged or composer.changed(onItem)
                    val onDismiss = captured2 as Function0<*>
                    val anyChanged = itemChanged or composer.changed(onDismiss)
                    var cachedHandler = composer.rememberedValue()
                    // The first composition finds the sentinel. Later ones reuse the handler
                    // unless list, onItem or onDismiss changed. list is compared by instance, so a
                    // new list with equal contents still rebuilds the handler.
                    if (anyChanged || cachedHandler == emptyState) {
                        cachedHandler = HttpCacheLambda(list, 1, onItem, onDismiss)
                        composer.updateRememberedValue(cachedHandler)
                    }
                    val itemHandler = cachedHandler as Function1<*, *>
                    composer.endReplaceableGroup()
                    android.support.v4.media.session.b_2.c(modifier, null, null, false, null, null, null, false, itemHandler, composer, 0, 254)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typographyLocal = AppDimens.LocalTypography
                    val bodyStyle = ((composer.consume(typographyLocal) as Typography).body)
                    val colorsLocal = AppDimens.LocalColors
                    val textColor = (composer.consume(colorsLocal) as AppColors).bodyText

                    composer.startReplaceableGroup(931213245)
                    // Remembered without keys, so the span keeps the text colour and body style
                    // values read on first composition, even if those locals change later.
                    var cachedSpan = composer.rememberedValue()
                    if (cachedSpan == emptyState) {
                        val spanStyle = bodyStyle.a
                        val fontSize = spanStyle.b
                        val fontWeight = spanStyle.c
                        cachedSpan = Z0.B_2(textColor, fontSize, fontWeight, null, null, null,
                            null, 0L, null, null, null,
                            0L, null, null,
                            65528,
                        )
                        composer.updateRememberedValue(cachedSpan)
                    }
                    val bodySpan = cachedSpan as Z0.B_2
                    composer.endReplaceableGroup()
                    val loginState = captured1 as LoginViewState
                    // The sign-up branch and the other branch use different group keys. Flipping
                    // isSignUp therefore discards whatever the other branch remembered, including
                    // the link action.
                    if (loginState.isSignUp) {
                        composer.startReplaceableGroup(-1196886776)
                        com.google.firestore.v1.K_2.d(
                            Z0.f_2(6, ComposeStrings.stringResource(composer, 2131952613), null),
                            n0.b_2.b(-34175164, StateContentLambda(loginState, 1), composer),
                            0.0f,
                            captured2 as Function0<*>,
                            composer,
                            48,
                            4,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1195318238)
                        val title = Z0.f_2(6, ComposeStrings.stringResource(composer, 2131952617), null)
                        composer.startReplaceableGroup(931276554)
                        val builder = Z0.c_2()
                        val bodyText = ComposeStrings.stringResource(composer, 2131952615)
                        val linkText = ComposeStrings.stringResource(composer, 2131952616)
                        val linkStart = Ic.p_2.q0(bodyText, linkText, 0, false, 6)
                        // Worked example: linkStart 20 and an 8-character linkText give linkEnd
                        // 28.
                        val linkEnd = linkText.length + linkStart
                        builder.d(bodyText)
                        builder.b(bodySpan, 0, bodyText.length)

                        composer.startReplaceableGroup(931288495)
                        // linkSpan is built and added only for a non-negative linkStart. The
                        // BODY_CLICK tag below uses the same linkStart and linkEnd either way.
                        if (linkStart >= 0) {
                            val linkColor = (composer.consume(colorsLocal) as AppColors).primary
                            val decoration = k1.j_2.c
                            val linkSpan = Z0.B_2(linkColor, 0L, null, null, null, null,
                                null, 0L, null, null, null,
                                0L, decoration,
                                null, 61438,
                            )
                            builder.b(linkSpan, linkStart, linkEnd)
                        }
                        composer.endReplaceableGroup()
                        builder.a(linkStart, linkEnd, "BODY_CLICK", linkText)
                        val message = builder.g()
                        composer.endReplaceableGroup()

                        composer.startReplaceableGroup(931314281)
                        val onLink = captured3 as Function1<*, *>
                        val linkChanged = composer.changed(onLink) or composer.changed(loginState)
                        var cachedLinkAction = composer.rememberedValue()
                        // Rebuilt when onLink or loginState changes, so the action always captures
                        // the current pair.
                        if (linkChanged || cachedLinkAction == emptyState) {
                            cachedLinkAction = IndexedAction(9, onLink, loginState)
                            composer.updateRememberedValue(cachedLinkAction)
                        }
                        val onLinkClick = cachedLinkAction as Function0<*>
                        composer.endReplaceableGroup()
                        com.google.firestore.v1.K_2.g(title, message, 0.0f, captured2 as Function0<*>, onLinkClick, composer, 0, 4)
                        composer.endReplaceableGroup()
                    }
                }
                return unit
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val settingsState = captured1 as MutableState<*>
                    AppDimens.SystemBarsStyle(
                        !(settingsState.value as SettingsViewState).darkMode,
                        (settingsState.value as SettingsViewState).darkMode,
                        composer,
                        0,
                        0,
                    )
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val colorsLocal = AppDimens.LocalColors
                    val backgroundModifier = androidx.compose.foundation.a_2.b(fillModifier, (composer.consume(colorsLocal) as AppColors).background, y0.U_2.a)
                    val measurePolicy = H.B_2.a(H.n_2.c, r0.b_2.F, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = r0.a_2.d(composer, backgroundModifier)
                    val nodeFactory = Q0.j_2.b
                    // Emits the column layout node that hosts the screen content
                    composer.startReusableNode()
                    // A node is created only on first insertion. On recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    f0.d_2.X(composer, measurePolicy, Q0.j_2.f)
                    f0.d_2.X(composer, localMap, Q0.j_2.e)
                    val setKeyHash = Q0.j_2.g
                    // The key hash is written only on insertion or when it differs from the stored
                    // value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    f0.d_2.X(composer, materializedModifier, Q0.j_2.d)
                    composer.startReplaceableGroup(1256226821)
                    var cachedClose = composer.rememberedValue()
                    val activity = captured3 as SubscriptionActivity
                    // The close action and every subscription action below are remembered without
                    // keys. They keep the activity captured on first composition.
                    if (cachedClose == emptyState) {
                        cachedClose = SubscriptionAction(activity, 0)
                        composer.updateRememberedValue(cachedClose)
                    }
                    val onClose = cachedClose as Function0<*>
                    composer.endReplaceableGroup()
                    TopBars.CloseTopBar(null, onClose, composer, 384)

                    val viewState = captured2 as MutableState<*>
                    val value = viewState.value as SubscriptionViewState?
                    if (value == SubscriptionViewState.Loading) {
                        composer.startReplaceableGroup(1256231624)
                        CommonComponents.LoadingIndicator(fillModifier, ((composer.consume(colorsLocal) as AppColors).primary), 0.0f, 0.0f, composer, 6, 12)
                        composer.endReplaceableGroup()
                    } else if (value is SubscriptionViewState.Data) {
                        // The state is read again here and cast to Data, which holds because the
                        // check above saw Data in the same composition.
                        composer.startReplaceableGroup(1256239518)
                        val current = viewState.value as SubscriptionViewState?
                        val data = current as SubscriptionViewState.Data
                        composer.startReplaceableGroup(1256243365)
                        var cachedAction1 = composer.rememberedValue()
                        if (cachedAction1 == emptyState) {
                            cachedAction1 = SubscriptionAction(activity, 1)
                            composer.updateRememberedValue(cachedAction1)
                        }
                        val subscriptionAction1 = cachedAction1 as Function0<*>
                        var cachedCallback = f0.n_2.f(composer, false, 1256248207)
                        if (cachedCallback == emptyState) {
                            cachedCallback = ActivityCallback(activity, 3)
                            composer.updateRememberedValue(cachedCallback)
                        }
                        val activityCallback = cachedCallback as Function1<*, *>
                        var cachedAction2 = f0.n_2.f(composer, false, 1256253066)
                        if (cachedAction2 == emptyState) {
                            cachedAction2 = SubscriptionAction(activity, 2)
                            composer.updateRememberedValue(cachedAction2)
                        }
                        val subscriptionAction2 = cachedAction2 as Function0<*>
                        var cachedAction3 = f0.n_2.f(composer, false, 1256256803)
                        if (cachedAction3 == emptyState) {
                            cachedAction3 = SubscriptionAction(activity, 3)
                            composer.updateRememberedValue(cachedAction3)
                        }
                        val subscriptionAction3 = cachedAction3 as Function0<*>
                        var cachedAction4 = f0.n_2.f(composer, false, 1256261249)
                        if (cachedAction4 == emptyState) {
                            cachedAction4 = SubscriptionAction(activity, 4)
                            composer.updateRememberedValue(cachedAction4)
                        }
                        val subscriptionAction4 = cachedAction4 as Function0<*>
                        var cachedAction5 = f0.n_2.f(composer, false, 1256265542)
                        if (cachedAction5 == emptyState) {
                            cachedAction5 = SubscriptionAction(activity, 5)
                            composer.updateRememberedValue(cachedAction5)
                        }
                        val subscriptionAction5 = cachedAction5 as Function0<*>
                        var cachedAction6 = f0.n_2.f(composer, false, 1256268990)
                        if (cachedAction6 == emptyState) {
                            cachedAction6 = SubscriptionAction(activity, 6)
                            composer.updateRememberedValue(cachedAction6)
                        }
                        val subscriptionAction6 = cachedAction6 as Function0<*>
                        var cachedAction7 = f0.n_2.f(composer, false, 1256273281)
                        if (cachedAction7 == emptyState) {
                            cachedAction7 = SubscriptionAction(activity, 7)
                            composer.updateRememberedValue(cachedAction7)
                        }
                        val subscriptionAction7 = cachedAction7 as Function0<*>
                        composer.endReplaceableGroup()
                        // Argument order matters. SubscriptionContent receives action 1, then the
                        // activity callback, then actions 2 to 7. Reordering them changes which
                        // SubscriptionAction each parameter receives.
                        SubscriptionScreen.SubscriptionContent(
                            data,
                            subscriptionAction1,
                            activityCallback,
                            subscriptionAction2,
                            subscriptionAction3,
                            subscriptionAction4,
                            subscriptionAction5,
                            subscriptionAction6,
                            subscriptionAction7,
                            composer,
                            115043760,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // Anything that is not Loading, Data or Error, null included, ends up here
                        // and throws NoWhenBranchException.
                        if (value != SubscriptionViewState.Error) {
                            composer.startReplaceableGroup(1256230741)
                            composer.endReplaceableGroup()
                            throw NoWhenBranchException(0)
                        }
                        composer.startReplaceableGroup(1256278707)
                        composer.startReplaceableGroup(1256280510)
                        var cachedRetry = composer.rememberedValue()
                        if (cachedRetry == emptyState) {
                            // Retry uses its own index, 8, separate from the close action (0) and
                            // the content actions (1 to 7).
                            cachedRetry = SubscriptionAction(activity, 8)
                            composer.updateRememberedValue(cachedRetry)
                        }
                        val onRetry = cachedRetry as Function0<*>
                        composer.endReplaceableGroup()
                        CommonComponents.ErrorContent(onRetry, composer, 6)
                        composer.endReplaceableGroup()
                    }
                    composer.endNode()
                }
                return unit
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppDimens.SystemBarsStyle(false, true, composer, 54, 0)
                    val activity = captured1 as TranscriptActivity
                    val transcriptState = f0.d_2.y(TranscriptActivity.viewModelOf(activity).state, composer, 0)
                    composer.startReplaceableGroup(1172313853)
                    val activityChanged = composer.changedInstance(activity)
                    val transcriptId = captured3 as String
                    val anyChanged = activityChanged or composer.changed(transcriptId)
                    var cachedLoadEffect = composer.rememberedValue()
                    // Rebuilt when the activity instance or transcriptId changes. activity is
                    // compared by instance and transcriptId by equality.
                    if (anyChanged || cachedLoadEffect == emptyState) {
                        cachedLoadEffect = TranscriptLoadEffect(activity, transcriptId, null)
                        composer.updateRememberedValue(cachedLoadEffect)
                    }
                    val loadEffect = cachedLoadEffect as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    // The value passed with loadEffect is Unit, which is the same on every
                    // composition.
                    f0.d_2.f(composer, unit, loadEffect)

                    val transcript = transcriptState.value as TranscriptViewState
                    val settings = (captured2 as MutableState<*>).value as SettingsViewState
                    composer.startReplaceableGroup(1172321681)
                    // These callbacks are created once and keep the activity and transcriptId seen
                    // on first composition. Only loadEffect above follows later changes to them.
                    var cachedItemCallback = composer.rememberedValue()
                    if (cachedItemCallback == emptyState) {
                        cachedItemCallback = IndexedCallback(11, activity, transcriptId)
                        composer.updateRememberedValue(cachedItemCallback)
                    }
                    val itemCallback = cachedItemCallback as Function1<*, *>
                    var cachedTranscriptAction0 = f0.n_2.f(composer, false, 1172325042)
                    if (cachedTranscriptAction0 == emptyState) {
                        cachedTranscriptAction0 = TranscriptAction(activity, transcriptId, 0)
                        composer.updateRememberedValue(cachedTranscriptAction0)
                    }
                    val transcriptAction0 = cachedTranscriptAction0 as Function0<*>
                    var cachedActivityAction0 = f0.n_2.f(composer, false, 1172328449)
                    if (cachedActivityAction0 == emptyState) {
                        cachedActivityAction0 = TranscriptActivityAction(activity, 0)
                        composer.updateRememberedValue(cachedActivityAction0)
                    }
                    val activityAction0 = cachedActivityAction0 as Function0<*>
                    var cachedTranscriptAction1 = f0.n_2.f(composer, false, 1172331762)
                    if (cachedTranscriptAction1 == emptyState) {
                        cachedTranscriptAction1 = TranscriptAction(activity, transcriptId, 1)
                        composer.updateRememberedValue(cachedTranscriptAction1)
                    }
                    val transcriptAction1 = cachedTranscriptAction1 as Function0<*>
                    var cachedActivityAction1 = f0.n_2.f(composer, false, 1172336359)
                    if (cachedActivityAction1 == emptyState) {
                        cachedActivityAction1 = TranscriptActivityAction(activity, 1)
                        composer.updateRememberedValue(cachedActivityAction1)
                    }
                    val activityAction1 = cachedActivityAction1 as Function0<*>
                    var cachedActivityAction2 = f0.n_2.f(composer, false, 1172339382)
                    if (cachedActivityAction2 == emptyState) {
                        cachedActivityAction2 = TranscriptActivityAction(activity, 2)
                        composer.updateRememberedValue(cachedActivityAction2)
                    }
                    val activityAction2 = cachedActivityAction2 as Function0<*>
                    composer.endReplaceableGroup()

                    // Argument order pairs each callback with its parameter. Transcript and
                    // activity actions alternate here, so keep the sequence when editing.
                    TranscriptScreen.Transcript(
                        transcript,
                        settings,
                        itemCallback,
                        transcriptAction0,
                        activityAction0,
                        transcriptAction1,
                        activityAction1,
                        activityAction2,
                        composer,
                        14380416,
                    )
                }
                return unit
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured1 as ConversationActivity

                    val conversation = f0.d_2.y(activity.viewModel().conversationState, composer, 0)
                    val speakers = f0.d_2.y(activity.viewModel().speakersState, composer, 0)
                    val audio = f0.d_2.y(activity.viewModel().audioState, composer, 0)
                    val bottomBar = f0.d_2.y(activity.viewModel().bottomBarState, composer, 0)
                    val scribe = f0.d_2.y(activity.viewModel().scribeState, composer, 0)
                    val screenAction = f0.d_2.y(activity.viewModel().screenActionState, composer, 0)
                    val pipAction = f0.d_2.y(activity.viewModel().pipActionState, composer, 0)
                    val account = f0.d_2.y(activity.viewModel().accountState, composer, 0)
                    val landaRa = f0.d_2.y(activity.viewModel().landaRaState, composer, 0)
                    val permission = f0.d_2.y(activity.viewModel().permissionState, composer, 0)
                    val editMessage = f0.d_2.y(activity.viewModel().editMessageState, composer, 0)

                    composer.startReplaceableGroup(-1138450359)
                    // The screen and picture-in-picture actions are remembered without keys. They
                    // hold the screenAction and pipAction holders, not their current values.
                    var cachedScreenAction = composer.rememberedValue()
                    if (cachedScreenAction == emptyState) {
                        cachedScreenAction = StateActionLambda(screenAction, 11)
                        composer.updateRememberedValue(cachedScreenAction)
                    }
                    val onScreenAction = cachedScreenAction as Function0<*>
                    var cachedPipAction = f0.n_2.f(composer, false, -1138448075)
                    if (cachedPipAction == emptyState) {
                        cachedPipAction = StateActionLambda(pipAction, 12)
                        composer.updateRememberedValue(cachedPipAction)
                    }
                    val onPipAction = cachedPipAction as Function0<*>
                    composer.endReplaceableGroup()

                    val plan = (account.value as AccountViewState).plan
                    val status = (scribe.value as ScribeViewState).status
                    val online = (conversation.value as ConversationViewState).isOnline
                    composer.startReplaceableGroup(-1138444860)
                    val modeInputsChanged = composer.changed(plan) or composer.changed(status) or composer.changed(online)
                    var cachedMode = composer.rememberedValue()
                    // Mode is chosen in priority order. An ongoing scribe session wins, then an
                    // online connection on the Premium plan gives Online, and everything else
                    // gives Offline. For example, status ONGOING while offline still gives Scribe,
                    // and online on any other plan gives Offline. It is recomputed only when plan,
                    // status or online changes, which are exactly the three values it reads.
                    if (modeInputsChanged || cachedMode == emptyState) {
                        cachedMode = if ((scribe.value as ScribeViewState).status == SessionStatus.ONGOING)
                            CaptionMode.Scribe
                        else if ((conversation.value as ConversationViewState).isOnline)
                            if ((account.value as AccountViewState).plan == Plan.Premium)
                                CaptionMode.Online
                            else CaptionMode.Offline
                        else CaptionMode.Offline
                        composer.updateRememberedValue(cachedMode)
                    }
                    val mode = cachedMode as CaptionMode
                    composer.endReplaceableGroup()

                    val connectivityNotice = (conversation.value as ConversationViewState).connectivityNotice
                    composer.startReplaceableGroup(-1138424376)
                    // Keyed on the conversation holder itself rather than its value, so a new
                    // ConversationStateCoroutine is built only when that holder or the activity
                    // changes. The value passed with it below is connectivityNotice.
                    val effectInputsChanged = composer.changed(conversation) or composer.changedInstance(activity)
                    var cachedConnectivityEffect = composer.rememberedValue()
                    if (effectInputsChanged || cachedConnectivityEffect == emptyState) {
                        cachedConnectivityEffect = ConversationStateCoroutine(activity, conversation, null)
                        composer.updateRememberedValue(cachedConnectivityEffect)
                    }
                    val connectivityEffect = cachedConnectivityEffect as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    f0.d_2.f(composer, connectivityNotice, connectivityEffect)

                    composer.startReplaceableGroup(-1138417329)
                    // Remembered without keys, so the started flag survives recomposition and is
                    // shared by both branches below.
                    var cachedPipJobFlag = composer.rememberedValue()
                    val policy = f0.S_2.f
                    if (cachedPipJobFlag == emptyState) {
                        cachedPipJobFlag = f0.d_2.Q(false, policy)
                        composer.updateRememberedValue(cachedPipJobFlag)
                    }
                    val pipJobStarted = cachedPipJobFlag as MutableState<Any?>
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(-255642100)
                    composer.startReplaceableGroup(-530725899)
                    var cachedPipMode = composer.rememberedValue()
                    if (cachedPipMode == emptyState) {
                        // Seeded from the activity on the first composition only. Later changes
                        // must arrive through pipModeState, which is handed to pipListener.
                        cachedPipMode = f0.d_2.Q(activity.isInPictureInPictureMode, policy)
                        composer.updateRememberedValue(cachedPipMode)
                    }
                    val pipModeState = cachedPipMode as MutableState<*>
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(-530722656)
                    val pipActivityChanged = composer.changedInstance(activity)
                    var cachedPipListener = composer.rememberedValue()
                    // Rebuilt when the activity instance changes. pipModeState is kept from its
                    // own remembered slot, so the mode value carries over.
                    if (pipActivityChanged || cachedPipListener == emptyState) {
                        cachedPipListener = ActivityModeListener(activity, pipModeState, 0)
                        composer.updateRememberedValue(cachedPipListener)
                    }
                    val pipListener = cachedPipListener as Function1<*, *>
                    composer.endReplaceableGroup()

                    f0.d_2.d(activity, pipListener, composer)
                    val inPictureInPicture = pipModeState.value as Boolean
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(-1428994643)
                    composer.startReplaceableGroup(1833528792)
                    var cachedMultiWindow = composer.rememberedValue()
                    if (cachedMultiWindow == emptyState) {
                        // Unlike the picture-in-picture state, this starts as false without
                        // consulting the activity. inMultiWindow stays false until
                        // multiWindowState is written through whatever holds it,
                        // multiWindowListener included.
                        cachedMultiWindow = f0.d_2.Q(false, policy)
                        composer.updateRememberedValue(cachedMultiWindow)
                    }
                    val multiWindowState = cachedMultiWindow as MutableState<*>
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(1833531354)
                    val multiWindowActivityChanged = composer.changedInstance(activity)
                    var cachedMultiWindowListener = composer.rememberedValue()
                    if (multiWindowActivityChanged || cachedMultiWindowListener == emptyState) {
                        cachedMultiWindowListener = ActivityModeListener(activity, multiWindowState, 1)
                        composer.updateRememberedValue(cachedMultiWindowListener)
                    }
                    val multiWindowListener = cachedMultiWindowListener as Function1<*, *>
                    composer.endReplaceableGroup()

                    f0.d_2.d(activity, multiWindowListener, composer)
                    val multiWindowValue = multiWindowState.value as Boolean
                    val inMultiWindow = multiWindowValue
                    composer.endReplaceableGroup()

                    // While in picture-in-picture only PipContent is composed. The conversation
                    // screen and prompt sheet leave the composition, and the values they
                    // remembered are dropped.
                    if (inPictureInPicture) {
                        composer.startReplaceableGroup(-930947109)
                        // The flag makes EnterPictureInPictureJob start only once per stay in
                        // picture-in-picture. It is set right after the start, so later
                        // recompositions in that mode see it as true.
                        if (!(pipJobStarted.value as Boolean)) {
                            val viewModel = activity.viewModel()
                            val scope = androidx.lifecycle.e0_2.j(viewModel)
                            val defaultDispatcher = Lc.O_2.a
                            Lc.G_2.A(scope, Sc.d_2.c, null, EnterPictureInPictureJob(viewModel, null), 2)
                            pipJobStarted.value = true
                        }

                        PictureInPicture.PipContent(conversation.value as ConversationViewState, scribe.value as ScribeViewState, mode, onPipAction, composer, 3072)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-930464470)
                        // ExitPictureInPictureJob starts only after an enter job has started, so
                        // the first composition outside picture-in-picture starts nothing.
                        // Clearing the flag lets the next entry start a new enter job.
                        if (pipJobStarted.value as Boolean) {
                            val viewModel = activity.viewModel()
                            val scope = androidx.lifecycle.e0_2.j(viewModel)
                            val defaultDispatcher = Lc.O_2.a
                            Lc.G_2.A(scope, Sc.d_2.c, null, ExitPictureInPictureJob(viewModel, null), 2)
                            pipJobStarted.value = false
                        }

                        // Outside picture-in-picture but in multi-window mode, neither the
                        // conversation screen nor the prompt sheet is composed.
                        if (!inMultiWindow) {
                            val viewModel = activity.viewModel()
                            val promptState = captured3 as MutableState<*>
                            ConversationScreen.Conversation(activity,
                                viewModel, promptState.value as PromptState, (captured2 as MutableState<*>).value as SettingsViewState,
                                (conversation.value as ConversationViewState), (speakers.value as SpeakersViewState), (audio.value as AudioViewState),
                                (bottomBar.value as BottomBarViewState), (scribe.value as ScribeViewState), (account.value as AccountViewState),
                                (landaRa.value as LandaRaState), (permission.value as TranscriptPermissionViewState), (editMessage.value as EditMessageViewState),
                                mode, onScreenAction, composer, 0, 24576)
                            // The prompt sheet is composed only while the prompt is visible.
                            // Hiding it drops the actions remembered in its group.
                            if ((promptState.value as PromptState).visible) {
                                val prompt = promptState.value as PromptState
                                composer.startReplaceableGroup(-1138350102)
                                var cachedPromptAction = composer.rememberedValue()
                                // Created once with the activity and the promptState holder. The
                                // holder stays the same object, so the action can still reach
                                // later prompt values.
                                if (cachedPromptAction == emptyState) {
                                    cachedPromptAction = IndexedAction(17, activity, promptState)
                                    composer.updateRememberedValue(cachedPromptAction)
                                }
                                val promptAction = cachedPromptAction as Function0<*>
                                var cachedConversationAction0 = f0.n_2.f(composer, false, -1138346366)
                                if (cachedConversationAction0 == emptyState) {
                                    cachedConversationAction0 = ConversationActivityAction(activity, 0)
                                    composer.updateRememberedValue(cachedConversationAction0)
                                }
                                val conversationAction0 = cachedConversationAction0 as Function0<*>
                                var cachedConversationAction1 = f0.n_2.f(composer, false, -1138342746)
                                if (cachedConversationAction1 == emptyState) {
                                    cachedConversationAction1 = ConversationActivityAction(activity, 1)
                                    composer.updateRememberedValue(cachedConversationAction1)
                                }
                                val conversationAction1 = cachedConversationAction1 as Function0<*>
                                var cachedTitleHandler = f0.n_2.f(composer, false, -1138338897)
                                if (cachedTitleHandler == emptyState) {
                                    cachedTitleHandler = ConversationTitleHandler(activity)
                                    composer.updateRememberedValue(cachedTitleHandler)
                                }
                                val titleHandler = cachedTitleHandler as Function3<*, *, *, *>
                                var cachedConversationAction2 = f0.n_2.f(composer, false, -1138331302)
                                if (cachedConversationAction2 == emptyState) {
                                    cachedConversationAction2 = ConversationActivityAction(activity, 2)
                                    composer.updateRememberedValue(cachedConversationAction2)
                                }
                                val conversationAction2 = cachedConversationAction2 as Function0<*>
                                composer.endReplaceableGroup()
                                PromptSheet.Prompt(prompt, promptAction, conversationAction0, conversationAction1,
                                    titleHandler, conversationAction2, composer, 224688)
                            }
                        }
                        composer.endReplaceableGroup()
                    }

                    // This sits after both branches, so it is composed in picture-in-picture as
                    // well. The effect object is rebuilt when inMultiWindow or the activity
                    // instance changes.
                    composer.startReplaceableGroup(-1138325068)
                    val multiWindowInputsChanged = composer.changed(inMultiWindow) or composer.changedInstance(activity)
                    var cachedMultiWindowEffect = composer.rememberedValue()
                    if (multiWindowInputsChanged || cachedMultiWindowEffect == emptyState) {
                        cachedMultiWindowEffect = ConversationLoadCoroutine(inMultiWindow, activity, null)
                        composer.updateRememberedValue(cachedMultiWindowEffect)
                    }
                    val multiWindowEffect = cachedMultiWindowEffect as Function2<*, *, *>
                    composer.endReplaceableGroup()

                    f0.d_2.f(composer, multiWindowValue, multiWindowEffect)
                }
                return unit
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scribeState = captured1 as ScribeViewState
                    val size = scribeState.participants.size
                    composer.startReplaceableGroup(-1090141908)
                    // countState is recreated whenever the participant count changes, starting
                    // from the new size. For example, going from 3 to 4 participants replaces a
                    // state holding 3 with one holding 4, and anything written into the old one is
                    // lost.
                    val sizeChanged = composer.changed(size)
                    var cachedCount = composer.rememberedValue()
                    if (sizeChanged || cachedCount == emptyState) {
                        cachedCount = f0.d_2.Q(size, f0.S_2.f)
                        composer.updateRememberedValue(cachedCount)
                    }
                    val countState = cachedCount as MutableState<*>
                    composer.endReplaceableGroup()

                    // Counts only participants with a non-empty name. Names "A", "" and "B" give
                    // 2, while size is 3.
                    val namedCount = (scribeState.participants as Iterable<ParticipantViewState>).filter { (it.name.length > 0) }.size
                    val state = captured1 as ScribeViewState
                    val onSelect = captured3 as Function1<*, *>
                    val onDismiss = captured2 as Function0<*>

                    ComposeHost.Content(n0.b_2.b(-1229841516, ThresholdContent(namedCount, countState, state, onSelect, onDismiss), composer), composer, 6)
                }

                return unit
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first two values match the fixed pair used in the transcript case,
                    // instead of following a settings state as the subscription case does.
                    AppDimens.SystemBarsStyle(false, true, composer, 54, 0)
                    val session = captured2 as UserSession
                    val identification = captured1 as IdentificationState
                    val activity = captured3 as IdentificationActivity

                    AppScaffold.Screen(
                        null, null, null, false, null,
                        n0.b_2.b(192685141, ScreenContentLambda(identification, 14, activity, session), composer), composer, 199680, 23)

                    composer.startReplaceableGroup(1436514255)
                    var cachedBackAction = composer.rememberedValue()
                    // Created once with no keys, because NoArgAction(21) captures nothing from
                    // this composition.
                    if (cachedBackAction == emptyState) {
                        cachedBackAction = NoArgAction(21)
                        composer.updateRememberedValue(cachedBackAction)
                    }
                    val onBack = cachedBackAction as Function0<*>
                    composer.endReplaceableGroup()
                    Uf.l.c(false, onBack, composer, 48, 1)
                }

                return unit
            }
        }
    }
}
