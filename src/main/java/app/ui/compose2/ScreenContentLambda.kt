/*
 * Renders one of fifteen composable content blocks, or a form-sheet fallback, chosen by an integer
 * kind and fed by three untyped captured values plus a receiver. Each branch casts the captures to
 * the types it needs and hands them to a view function. Callbacks are often wrapped in remember so
 * the same action object survives recompositions until its key changes. The secondary constructor
 * reorders its arguments into the kind 5 layout. Nothing is mutated after construction, so invoke
 * only reads the captures.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import actions.WrappedAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.form.FormState
import app.form.SuccessState
import app.identification.IdentificationAction
import app.identification.IdentificationCoroutine
import app.facebook.SharedUtils
import app.list.animation.PlaceableMap
import app.login.state.CodeInputState
import app.login.state.CodeState
import app.login.state.EmailState
import app.login.state.PasswordState
import app.login.state.UsernameState
import app.sizes.AppDimens
import app.ui.compose.DelegatingAction
import app.ui.compose.DispatchingFunction
import app.ui.compose.ScreenRenderer
import codeviews.CodeSheet
import common.CommonViews
import demo.DemoSession
import demoactions.DemoAction
import demovideo.DemoVideoViews
import demoviews.DemoEffects
import feedback.FeedbackSheet
import feedbackstate.FeedbackState
import finish.FinishViews
import flows.FlowSource
import forms.FormViews
import identificationstate.ChoiceStep
import identificationstate.DetailsState
import identificationstate.FinishedState
import identificationstate.IdentificationState
import identificationstate.IntroState
import identificationstate.MessageState
import identificationstate.PendingState
import identificationstate.ResultState
import images.EmptyState
import images.ErrorState
import images.ImageContent
import images.ImageScope
import images.ImageScopeImpl
import images.ImageState
import images.LoadingState
import inputs.InputViews
import kotlinx.coroutines.CoroutineScope
import lists.ScrollPosition
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity
import me.ava.android.ui.identification.IdentificationActivity
import menu.MenuOption
import menus.MenuViews
import pickers.PickerSheet
import pickerstate.ChoiceState
import profile.HearingType
import results.ResultViews
import runtime.StateHolder
import sessions.SheetHost
import tooltips.TooltipArrow
import tooltips.TooltipStyle
import transcript.LoadedState
import transcriptviews.TranscriptScreens
import verification.IdentificationCallback
import widgets.WidgetViews

/**
 * Which captures a kind reads, and as what type, is fixed by its branch. For example, kind 0 reads
 * first as a CodeState and both second and third as one-argument functions.
 */
class ScreenContentLambda(
    private val firstCapture: Any?, private val kind: Int, private val secondCapture: Any?, private val thirdCapture: Any?
) {
    /**
     * Reorders its arguments to match kind 5, which reads the Function0 from firstCapture, the
     * Function1 from secondCapture and the String from thirdCapture. Changing either side alone
     * breaks those casts.
     */
    constructor(firstCapture: String?, secondCapture: Function0<*>?, thirdCapture: Function1<*, *>?) : this(secondCapture, 5, thirdCapture, firstCapture)

    /**
     * [receiver] is the content's receiver or argument: a ColumnScope, a Boolean, an
     * AnimatedVisibilityScope or an ImageScope, depending on kind. A kind paired with captures of
     * other types fails with ClassCastException at the first cast.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        val first = this.firstCapture
        val third = this.thirdCapture
        val second = this.secondCapture
        // A capture that a kind does not use is never read, so it may hold anything, including
        // null.
        when (kind) {
            // Kinds 0 to 3 share one shape: a state object and two one-argument callbacks passed
            // straight through, with no remember.
            0 -> CodeSheet.show(first as CodeState, second as Function1<*, *>, third as Function1<*, *>)
            1 -> CommonViews.emailSheet(first as EmailState, second as Function1<*, *>, third as Function1<*, *>)
            2 -> WidgetViews.passwordSheet(first as PasswordState, second as Function1<*, *>, third as Function1<*, *>)
            3 -> FormViews.usernameSheet(first as UsernameState, second as Function1<*, *>, third as Function1<*, *>)

            4 -> {
                val onChange = second as Function1<*, *>
                // Keyed on onChange only. A different holder in third with the same onChange keeps
                // the action built around the old holder.
                val action = remember(onChange) { StateUpdateAction(0, third as StateHolder, onChange) as Function1<*, *> }
                InputViews.codeInputSheet(first as CodeInputState, action)
            }

            5 -> {
                // Insets and colors come from composition locals, so the column follows whatever
                // values an enclosing provider supplies.
                val dimensions = AppDimens.LocalDimens.current
                val colors = AppDimens.LocalColors.current
                // Padding comes before background, so the background fills only the area inside
                // the inset and the inset itself stays unpainted.
                Column(
                    Modifier.fillMaxSize().padding(dimensions.contentInset)
                        .background(colors.sheetBackground, RectangleShape)
                ) {
                    val onBack = first as () -> Unit
                    // Keyed on the back lambda, so the wrapper is rebuilt only when a different
                    // lambda arrives.
                    val onBackClick = remember(onBack) { WrappedAction(onBack, 15) as () -> Unit }
                    // Modifier order sets the touch target: the outer medium padding lies outside
                    // the clickable area, while the inner small padding lies inside it. No content
                    // description is given.
                    Icon(
                        painterResource(2131231043), null,
                        Modifier.padding(dimensions.paddingMedium).clickable(onClick = onBackClick).padding(dimensions.paddingSmall),
                        colors.iconTint
                    )
                    val source = third as String
                    val onCreate = second as Function1<*, *>
                    // Rebuilt whenever the source string or the creation callback changes.
                    val viewFactory = remember(source, onCreate) { DelegatingAction(2, source, onCreate) as (android.content.Context) -> android.view.View }
                    // This adds the system-bar padding to the column's own content inset.
                    AndroidView(viewFactory, Modifier.fillMaxSize().systemBarsPadding())
                }
            }

            // Kind 6 differs from kinds 0 to 3 in taking two-argument callbacks.
            6 -> PickerSheet.show(first as ChoiceState, second as Function2<*, *, *>, third as Function2<*, *, *>)

            7 -> {
                // The receiver must be a Boolean here. A null or any other type fails this cast.
                val booleanValue = receiver as Boolean
                // Each branch is its own group, so flipping the flag swaps the subtree instead of
                // recomposing one branch into the other.
                if (booleanValue) {
                    val state = first as LoadedState
                    // Only the loaded state's text and details reach the screen, together with the
                    // callback.
                    TranscriptScreens.showLoaded(state.text, state.details, second as Function1<*, *>)
                } else {
                    InputViews.placeholder(third as () -> Unit)
                }
            }

            8 -> {
                // Each option keeps its own remembered click action. The order of MenuOption.all
                // decides which slot an option reads.
                for (option in MenuOption.all as Iterable<MenuOption>) {
                    // Keyed on the option alone. Both holders are captured when an option's action
                    // is first built, and later holders are not picked up.
                    val onClick = remember(option) { SelectionAction(option, first as StateHolder, second as StateHolder) as () -> Unit }
                    // The item's content builds a fresh renderer for kind 8 on each run and calls
                    // it at once with the option and the modifier from third.
                    MenuViews.menuItem(onClick) { ScreenRenderer(8, option, third as Modifier)() }
                }
            }

            9 -> {
                val host = first as SheetHost
                val scrollPosition = second as ScrollPosition
                // Keyed on the host by identity and on scrollPosition by equality. The holder in
                // third is captured at build time.
                val onClick = remember(host, scrollPosition) { SelectionAction(host, scrollPosition, third as StateHolder, 2) as () -> Unit }
                // The overlay gets a plain Modifier, so its size and placement come from the
                // overlay itself.
                WidgetViews.actionOverlay(Modifier, onClick)
            }

            // Kind 10 always passes false as the sheet's fourth argument.
            10 -> FeedbackSheet.show(first as FeedbackState, second as Function1<*, *>, third as () -> Unit, false)

            // All three captures are cast to no-argument lambdas and passed in order.
            11 -> android.support.v4.media.session.b_2.j(first as () -> Unit, second as () -> Unit, third as () -> Unit)

            12 -> {
                val imageScope = receiver as ImageScope
                // The receiver must be the ImageScopeImpl implementation. Any other ImageScope
                // fails this cast before the state is read.
                val value = (imageScope as ImageScopeImpl).painter.state.value as ImageState
                // For example, a SuccessState selects second. If second is null, the cast still
                // succeeds and the default ImageContent is drawn instead.
                val slot = when (value) {
                    is LoadingState -> first
                    is SuccessState -> second
                    is ErrorState -> third
                    is EmptyState -> null
                    // Any state other than the four known ones throws.
                    else -> throw NoWhenBranchMatchedException()
                } as (@Composable (ImageScope, ImageState) -> Unit)?
                if (slot != null) slot(imageScope, value) else ImageContent.content(imageScope)
            }

            13 -> {
                // The ColumnScope receiver is required because weight is only available inside a
                // column's scope.
                val scope = receiver as ColumnScope
                val session = first as DemoSession
                // The session is observed before anything is laid out in this branch.
                DemoEffects.observe(session)
                // The weighted child takes the column's space left over after unweighted siblings,
                // at full width.
                android.support.v4.media.session.b_2.a(with(scope) { Modifier.weight(1f) }.fillMaxWidth(), session)
                val dimensions = AppDimens.LocalDimens.current
                val colors = AppDimens.LocalColors.current
                val typography = AppDimens.LocalTypography.current
                val text = stringResource(2131951822)
                // Only the color is overridden, and every other style attribute keeps the body
                // style's values.
                val textStyle = typography.bodyStyle.copy(color = colors.tooltipText)
                val tooltip = TooltipStyle(text, textStyle, colors.tooltipBackground, dimensions.tooltipSize, TooltipArrow(colors.tooltipBackground))
                val placeables = second as PlaceableMap
                // The header size is applied first. The composed modifier then works with the
                // placeables and the tooltip, and the medium padding sits inside it.
                val anchoredModifier = Modifier.size(dimensions.headerHeight)
                    .composed(factory = ScreenRenderer(4, placeables, tooltip) as Modifier.() -> Modifier)
                    .padding(dimensions.paddingMedium)
                // No key, so the dispatcher is built once and keeps the activity it received on
                // first composition.
                val onEvent = remember { DispatchingFunction(third as DemoVideoConversationActivity, 23) as Function1<*, *> }
                // Keyed on the session, so a new session yields a new close action.
                val onClose = remember(session) { DemoAction(session, 15) as () -> Unit }
                DemoVideoViews.conversation(Modifier, anchoredModifier, onEvent, onClose)
            }

            // The Box gives every identification screen one shared parent, whichever state is
            // active.
            14 -> Box {
                val state = first as IdentificationState
                val activity = second as IdentificationActivity
                // Each identification state is its own group. Switching states therefore drops the
                // previous branch's remembered actions instead of reading them under another type.
                // The remembered actions have no key, so each is built once on entering its
                // branch. The integers given to IdentificationAction (0 to 12) and
                // IdentificationCallback (0 to 4) are each used at exactly one site.
                when (state) {
                    is PendingState -> {
                        val source = third as FlowSource
                        // The coroutine is rebuilt when the activity instance or the flow source
                        // changes; the effect's key is Unit, a constant.
                        val effect = remember(activity, source) { IdentificationCoroutine(activity, source, null) }
                        // The effect starts when the pending branch enters composition and is
                        // cancelled when the state moves to another type.
                        LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit)
                    }
                    is ResultState -> {
                        // Onboarding and other sources are separate groups, so each keeps its own
                        // remembered actions.
                        if (state.source == FlowSource.Onboarding) {
                            // isHearing is true only for HearingType.Hearing and false for every
                            // other category.
                            val isHearing = state.category == HearingType.Hearing
                            val onContinue = remember { IdentificationAction(activity, 0) as () -> Unit }
                            val onSkip = remember { IdentificationAction(activity, 12) as () -> Unit }
                            WidgetViews.onboardingResult(isHearing, state.result, onContinue, onSkip)
                        } else {
                            // Non-onboarding results use actions 1 to 3 in screen argument order.
                            val firstAction = remember { IdentificationAction(activity, 1) as () -> Unit }
                            val secondAction = remember { IdentificationAction(activity, 2) as () -> Unit }
                            val thirdAction = remember { IdentificationAction(activity, 3) as () -> Unit }
                            ResultViews.resultScreen(state, firstAction, secondAction, thirdAction)
                        }
                    }
                    is IntroState -> {
                        // The intro screen takes three actions, 4 to 6, in order.
                        val firstAction = remember { IdentificationAction(activity, 4) as () -> Unit }
                        val secondAction = remember { IdentificationAction(activity, 5) as () -> Unit }
                        val thirdAction = remember { IdentificationAction(activity, 6) as () -> Unit }
                        SharedUtils.introScreen(firstAction, secondAction, thirdAction)
                    }
                    is ChoiceStep -> {
                        // The selection screen gets a one-argument callback rather than a plain
                        // action.
                        val onSelect = remember { IdentificationCallback(activity, 0) as Function1<*, *> }
                        MenuViews.selectionScreen(onSelect)
                    }
                    is FormState -> {
                        // Form callbacks 1 and 2 handle input, and action 7 completes the form.
                        val firstCallback = remember { IdentificationCallback(activity, 1) as Function1<*, *> }
                        val secondCallback = remember { IdentificationCallback(activity, 2) as Function1<*, *> }
                        val onDone = remember { IdentificationAction(activity, 7) as () -> Unit }
                        FormViews.formScreen(state, firstCallback, secondCallback, onDone)
                    }
                    is DetailsState -> {
                        val onChange = remember { IdentificationCallback(activity, 3) as Function1<*, *> }
                        val onDone = remember { IdentificationAction(activity, 8) as () -> Unit }
                        // The details screen always receives null as its first argument here.
                        InputViews.detailsScreen(null, state.details, onChange, onDone)
                    }
                    is MessageState -> {
                        val onChange = remember { IdentificationCallback(activity, 4) as Function1<*, *> }
                        val onDone = remember { IdentificationAction(activity, 9) as () -> Unit }
                        // Only the message text is shown, with callback 4 for changes and action 9
                        // for completion.
                        TranscriptScreens.showText(state.message, onChange, onDone)
                    }
                    // FinishedState is the last known case. Any other type throws.
                    is FinishedState -> {
                        val firstAction = remember { IdentificationAction(activity, 10) as () -> Unit }
                        val secondAction = remember { IdentificationAction(activity, 11) as () -> Unit }
                        FinishViews.finishedScreen(state, firstAction, secondAction)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Any kind other than 0 to 14 lands here and shows the form sheet. The sheet takes
                // the full width and 0.8 of the height inside the safe area.
                val sheetModifier = Modifier.safeDrawingPadding().fillMaxWidth().fillMaxHeight(0.8f)
                // The fallback has the same shape as kinds 1 to 3: a FormState and two
                // one-argument callbacks, plus the sheet modifier.
                FormViews.formSheet(sheetModifier, first as FormState, second as Function1<*, *>, third as Function1<*, *>)
            }
        }
    }
}
