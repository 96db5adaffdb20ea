/*
 * Renders one of three Compose layouts from a single callable object: a countdown message with an
 * optional underlined link, a full-height row with an image, summary, sheet button, actions and
 * version text, or the profile page with its optional editor, confirm dialog, request prompt and
 * voice picker. Each public constructor fixes mode and stores its four arguments as Any? in a set
 * slot order, and invoke() casts the slots back for the chosen layout. Callers build the object
 * with one constructor and then call it inside composition, where the file-wide unchecked-cast
 * suppression covers those casts.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import actions.ActionRow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.login.state.VerificationTarget
import app.sizes.AppDimens
import app.ui.compose.ScreenHeaderLink
import controls.Controls
import editor.ProfileEditorSheet
import header.ProfileSummary
import dialogs.ConfirmDialogs
import kotlinx.coroutines.CoroutineScope
import me.ava.android.ui.profile.ProfileActivity
import app.profile.tasks.ProfileActionHandler
import app.profile.tasks.ProfileEventHandler
import app.profile.tasks.ProfileStartEffect
import app.profile.tasks.ProfileTwoArgHandler
import profilestate.ConfirmState
import app.viewmodel.ProfileScreenState
import app.viewstate.SettingsViewState
import prompts.RequestPrompts

// Holds three composable bodies; `mode` selects which one invoke() renders.
class ProfileScreenContent private constructor(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) {

    /**
     * Mode 1 stores onActionsFirst in primary, scope in secondary, sheetState in tertiary and
     * onActionsSecond in quaternary, so the first callback moves ahead of the two arguments it
     * follows.
     */
    constructor(
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        onActionsFirst: Function0<*>,
        onActionsSecond: Function0<*>,
    ) : this(1, onActionsFirst, scope, sheetState, onActionsSecond)

    /**
     * Stores mode 2, which invoke() reaches through its else branch. profileState goes last into
     * quaternary, while uiState and confirmState take secondary and tertiary.
     */
    constructor(
        activity: ProfileActivity,
        profileState: State<*>,
        uiState: State<*>,
        confirmState: State<*>,
    ) : this(2, activity, uiState, confirmState, profileState)

    /**
     * Mode 0 keeps the arguments in their given order: onDismiss, onConfirm, target, countdown.
     */
    constructor(
        onDismiss: Function0<*>,
        onConfirm: Function1<*, *>,
        target: VerificationTarget,
        countdown: State<*>,
    ) : this(0, onDismiss, onConfirm, target, countdown)

    /**
     * Each branch casts the four fields to the types that its constructor stored, so the field
     * order in each constructor must not change.
     */
    @Composable
    operator fun invoke() {
        // Any mode other than 0 or 1 runs the else branch, and only the mode-2 constructor stores
        // such a value.
        when (mode) {
            0 -> {
                val bodyStyle = AppDimens.LocalTypography.current.bodyMedium
                val colors = AppDimens.LocalColors.current
                val baseColor = colors.secondary
                // Remembered without keys, so the span keeps the secondary color and body font
                // size and weight from the first composition even if the theme locals change
                // later.
                val baseSpan = remember {
                    SpanStyle(
                        color = baseColor,
                        fontSize = bodyStyle.fontSize,
                        fontWeight = bodyStyle.fontWeight,
                    )
                }
                val countdown = quaternary as State<*>
                // countdown.value must be a Number or the cast throws. Any numeric type becomes a
                // Long, so an Int 30 gives 30L and the plain branch, while 0 or a negative count
                // gives the link branch.
                val remaining = (countdown.value as Number).toLong()
                val target = tertiary as VerificationTarget
                val message: AnnotatedString
                // Each branch is its own group, so switching at zero does not mix slot contents
                // between the two layouts.
                if (remaining > 0L) {
                    val text = stringResource(2131951681, target.label, (countdown.value as Number).toLong())
                    message = buildAnnotatedString {
                        append(text)
                        addStyle(baseSpan, 0, text.length)
                    }
                } else {
                    val text = stringResource(2131951680, target.label)
                    val linkText = stringResource(2131951679)
                    // Locates the link phrase inside the full sentence. A link of length 6 found
                    // at index 15 gives the range 15 until 21. If the phrase is missing, linkStart
                    // is -1 and linkEnd is 5, but the check below then adds neither the link style
                    // nor the annotation.
                    val linkStart = text.indexOf(linkText)
                    val linkEnd = linkText.length + linkStart
                    message = buildAnnotatedString {
                        append(text)
                        addStyle(baseSpan, 0, text.length)
                        if (linkStart >= 0) {
                            addStyle(
                                SpanStyle(color = colors.primary, textDecoration = TextDecoration.Underline),
                                linkStart,
                                linkEnd
                            )
                            // Tags the underlined range with BODY_CLICK and the link text as its
                            // value, using the same start and end as the style.
                            addStringAnnotation("BODY_CLICK", linkText, linkStart, linkEnd)
                        }
                    }
                }
                // The title and message are built again on each recomposition. Only the span and
                // the confirm callback are remembered.
                val title = AnnotatedString(stringResource(2131951683))
                val onConfirm = secondary as Function1<*, *>
                // Keyed on onConfirm and target but not on the countdown State, so a different
                // State object passed later is not seen by the remembered callback.
                val confirmAction = remember(onConfirm, target) {
                    ProfileDialogCallback(onConfirm, target, countdown, 0) as () -> Unit
                }
                ScreenHeaderLink(title, message, onDismiss = primary as () -> Unit, onLinkClick = confirmAction)
            }
            1 -> {
                val dimens = AppDimens.LocalDimens.current
                val colors = AppDimens.LocalColors.current
                // Order matters: the surface color is drawn before the bar insets and the extra
                // padding. It fills behind the status and navigation bars, while the content sits
                // inside both insets plus M above and L below.
                val rowModifier = Modifier.fillMaxSize()
                    .background(colors.surface)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(top = dimens.M, bottom = dimens.L)
                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painterResource(2131231018),
                        stringResource(2131951650),
                        Modifier.padding(top = dimens.S).padding(horizontal = dimens.M)
                    )
                    // A weight of 1 with fill true gives the summary all the width the other
                    // children leave free.
                    ProfileSummary.summary(Modifier.weight(1f, true))
                    val buttonModifier = Modifier.padding(top = dimens.M).padding(horizontal = dimens.L)
                    val buttonText = stringResource(2131951671)
                    val scope = secondary as CoroutineScope
                    val sheetState = tertiary as ModalBottomSheetState
                    // Compared by identity, so a new scope or sheet state object rebuilds the
                    // button callback even if it is equal.
                    val onButtonClick = remember(scope, sheetState) { SheetScopeCallback(2, scope, sheetState) as () -> Unit }
                    Controls.button(buttonModifier, buttonText, onButtonClick)
                    // primary and quaternary are onActionsFirst and onActionsSecond, passed in
                    // that order.
                    ActionRow.actions(
                        Modifier.padding(horizontal = dimens.M, vertical = dimens.S),
                        primary as () -> Unit,
                        quaternary as () -> Unit,
                    )
                    // Only the version text is aligned vertically on its own. The other children
                    // follow the row's vertical alignment.
                    Text(
                        stringResource(2131951649, "2.1.7", 94),
                        Modifier.align(Alignment.CenterVertically),
                        color = colors.hint,
                        style = AppDimens.LocalTypography.current.labelMedium
                    )
                }
            }
            else -> {
                val profileState = quaternary as State<*>
                AppDimens.SystemBarsStyle(false, (profileState.value as SettingsViewState).isDarkTheme)
                val activity = primary as ProfileActivity
                // Keyed on the activity, so a new activity instance creates a new start effect.
                val startEffect = remember(activity) { ProfileStartEffect(activity) }
                // The key is Unit, so the effect runs once when this branch enters composition. A
                // new startEffect from a changed activity does not restart it, and the first one
                // keeps running until the branch leaves composition.
                LaunchedEffect(Unit, startEffect as suspend CoroutineScope.() -> Unit)
                val uiState = secondary as State<*>
                val uiValue = uiState.value as ProfileScreenState
                // None of these callbacks has a key. Each one captures the activity from first
                // composition and is reused while it stays composed. The integer passed with the
                // activity selects which handler the object runs. ProfileActionHandler and
                // ProfileEventHandler use separate numbers, so ProfileActionHandler 2 and
                // ProfileEventHandler 2 are different callbacks.
                val action0 = remember { ProfileActionHandler(activity, 0) }
                val action1 = remember { ProfileActionHandler(activity, 1) }
                val valueAction3 = remember { ProfileEventHandler(activity, 3) }
                val action13 = remember { ProfileActionHandler(activity, 13) }
                val action14 = remember { ProfileActionHandler(activity, 14) }
                val action15 = remember { ProfileActionHandler(activity, 15) }
                val action16 = remember { ProfileActionHandler(activity, 16) }
                val action17 = remember { ProfileActionHandler(activity, 17) }
                val action18 = remember { ProfileActionHandler(activity, 18) }
                val action19 = remember { ProfileActionHandler(activity, 19) }
                val valueAction2 = remember { ProfileEventHandler(activity, 2) }
                // The page is always composed. The editor, confirm dialog, request prompt and
                // voice picker below each depend on their own flag, so several of them can be
                // composed in the same pass.
                ProfileSummary.page(
                    uiValue, action0, action1, valueAction3, action13, action14, action15, action16, action17,
                    action18, action19, valueAction2
                )
                // The editor's remembered callbacks keep their slots only while editing is true.
                // They are created again each time editing turns on. uiState.value is read again
                // here and below rather than reusing uiValue. Each read sees the state current at
                // that point.
                if ((uiState.value as ProfileScreenState).editing) {
                    // The editor gets the settings value from profileState and the editing flag
                    // read again from uiState.
                    val editValue = profileState.value as SettingsViewState
                    val editing = (uiState.value as ProfileScreenState).editing
                    val valueAction7 = remember { ProfileEventHandler(activity, 7) }
                    val valueAction8 = remember { ProfileEventHandler(activity, 8) }
                    val valueAction9 = remember { ProfileEventHandler(activity, 9) }
                    val valueAction10 = remember { ProfileEventHandler(activity, 10) }
                    val valueAction11 = remember { ProfileEventHandler(activity, 11) }
                    val action20 = remember { ProfileActionHandler(activity, 20) }
                    val valueAction12 = remember { ProfileEventHandler(activity, 12) }
                    val valueAction13 = remember { ProfileEventHandler(activity, 13) }
                    val valueAction0 = remember { ProfileEventHandler(activity, 0) }
                    // The static callbacks capture nothing and do nothing.
                    val staticValueAction23 = remember { { _: Any? -> } }
                    val staticAction21 = remember { {} }
                    val action2 = remember { ProfileActionHandler(activity, 2) }
                    val valueAction1 = remember { ProfileEventHandler(activity, 1) }
                    val staticValueAction24 = remember { { _: Any? -> } }
                    val action3 = remember { ProfileActionHandler(activity, 3) }
                    val action4 = remember { ProfileActionHandler(activity, 4) }
                    val action5 = remember { ProfileActionHandler(activity, 5) }
                    val action6 = remember { ProfileActionHandler(activity, 6) }
                    val action7 = remember { ProfileActionHandler(activity, 7) }
                    val action8 = remember { ProfileActionHandler(activity, 8) }
                    // The callbacks are passed in an order that does not follow their handler
                    // numbers, and many positions share a type, so swapping two of them still
                    // compiles. Each position must keep the handler it has now.
                    ProfileEditorSheet.content(
                        editValue, editing, valueAction7, valueAction8, valueAction9, valueAction10, valueAction11,
                        valueAction12, staticValueAction23, staticAction21, valueAction1, staticValueAction24,
                        valueAction13, valueAction0, action20, action2, action3, action4, action5, action6, action7,
                        action8
                    )
                }
                val confirmState = tertiary as State<*>
                // The dialog and its three callbacks are composed only while it is visible. Hiding
                // it drops their remembered handlers, and showing it again creates new ones for
                // the same activity.
                if ((confirmState.value as ConfirmState).visible) {
                    val confirmValue = confirmState.value as ConfirmState
                    val valueAction4 = remember { ProfileEventHandler(activity, 4) }
                    val valueAction5 = remember { ProfileEventHandler(activity, 5) }
                    val action9 = remember { ProfileActionHandler(activity, 9) }
                    ConfirmDialogs.confirmDialog(confirmValue, valueAction4, valueAction5, action9)
                }
                val pendingRequest = (uiState.value as ProfileScreenState).selection
                // A non-null selection shows the request prompt with that value.
                // ProfileTwoArgHandler numbers its handlers apart from the other two handler
                // types.
                if (pendingRequest != null) {
                    val resultAction0 = remember { ProfileTwoArgHandler(activity, 0) }
                    val resultAction1 = remember { ProfileTwoArgHandler(activity, 1) }
                    val action10 = remember { ProfileActionHandler(activity, 10) }
                    RequestPrompts.requestPrompt(pendingRequest, resultAction0, resultAction1, action10)
                }
                // Reads the picker flag from the settings state, then passes the same settings
                // value to the picker with its two callbacks.
                if ((profileState.value as SettingsViewState).isVoicePickerVisible) {
                    val pickerValue = profileState.value as SettingsViewState
                    val valueAction6 = remember { ProfileEventHandler(activity, 6) }
                    val action11 = remember { ProfileActionHandler(activity, 11) }
                    ProfileEditorSheet.voicePicker(pickerValue, valueAction6, action11)
                }
                val action12 = remember { ProfileActionHandler(activity, 12) as () -> Unit }
                // BackHandler's first argument is enabled, so with false the callback is
                // registered but back presses are not delivered to it.
                BackHandler(false, action12)
            }
        }
    }
}
