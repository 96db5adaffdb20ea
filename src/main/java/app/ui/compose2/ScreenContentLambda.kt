package app.ui.compose2

import app.ui.compose.DelegatingAction
import app.ui.compose.DispatchingFunction
import actions.Mode
import app.ui.compose.ScreenRenderer
import actions.WrappedAction
import animation.VisibilityScope
import codeviews.CodeSheet
import common.CommonViews
import composeutil.KeyHashes
import demo.DemoSession
import demoactions.DemoAction
import demovideo.DemoVideoViews
import demoviews.DemoEffects
import errors.NoWhenBranchException
import feedback.FeedbackSheet
import feedbackstate.FeedbackState
import finish.FinishViews
import flows.FlowSource
import forms.FormViews
import functions.Action0
import functions.Action1
import functions.Action2
import functions.Action3
import functions.Action4
import graphics.ColorValue
import graphics.DefaultShapes
import meeting.ui.MeetingUiHelpers
import icons.IconViews
import identificationstate.DetailsState
import identificationstate.FinishedState
import app.form.FormState
import identificationstate.IdentificationState
import identificationstate.ChoiceStep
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
import app.form.SuccessState
import inputs.InputViews
import app.facebook.SharedUtils
import lambdas.ComposableLambdas
import lists.ScrollPosition
import app.login.state.CodeInputState
import app.login.state.CodeState
import app.login.state.EmailState
import app.login.state.PasswordState
import app.login.state.UsernameState
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity
import me.ava.android.ui.identification.IdentificationActivity
import menu.MenuOption
import menus.MenuViews
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierOps
import modifier.UiModifier
import nodes.NodeSetters
import pickers.PickerSheet
import pickerstate.ChoiceState
import profile.HearingType
import results.ResultViews
import runtime.Composer
import runtime.ComposerGroups
import runtime.ComposerMarkers
import runtime.ComposerUtil
import runtime.SlotComposer
import runtime.StateHolder
import scopes.Arrangements
import scopes.BoxPolicies
import scopes.ColumnPolicies
import scopes.ContentScope
import scopes.LayoutModifiers
import sessions.SheetHost
import app.list.animation.PlaceableMap
import signals.UnitValue
import text.TextAppearance
import theme.ColorPalette
import theme.Dimensions
import theme.TextStyles
import theme.ThemeLocals
import tooltips.TooltipArrow
import tooltips.TooltipPosition
import tooltips.TooltipStyle
import transcript.LoadedState
import transcriptviews.TranscriptScreens
import app.identification.IdentificationAction
import verification.IdentificationCallback
import app.identification.IdentificationCoroutine
import widgets.WidgetViews

/**
 * One class serves many composable bodies, picked by kind. What each of the three captures holds,
 * and the type it is cast to, depends on kind.
 */
class ScreenContentLambda(
    private val firstCapture: Any?, private val kind: Int, private val secondCapture: Any?, private val thirdCapture: Any?
) : Action3 {
    /**
     * Reorders its arguments to match kind 5, which reads the Action0 from firstCapture, the
     * Action1 from secondCapture and the String from thirdCapture. Changing either side alone
     * breaks those casts.
     */
    constructor(firstCapture: String?, secondCapture: Action0?, thirdCapture: Action1?) : this(secondCapture, 5, thirdCapture, firstCapture)

    /**
     * p1 is the receiver: ContentScope, Boolean, VisibilityScope or ImageScope, depending on kind.
     * p2 is the composer and p3 carries the change flags as a Number. A kind paired with captures
     * of other types fails with ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifierCompanion = EmptyModifier.instance
        val emptyMarker = ComposerMarkers.empty
        val unit = Unit.INSTANCE
        val first = this.firstCapture
        val third = this.thirdCapture
        val second = this.secondCapture
        // Kinds 0 to 3, 6, 10 and 11 only forward their captures to one view. The others build
        // remembered callbacks or emit layout nodes themselves.
        when (kind) {
            0 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Skipping is possible only when bit 0 of the flags is clear and bit 4 is set, and
                // even then only if the composer reports it may skip. Example: 16 qualifies, while
                // 17 or 0 always renders. A skip leaves the previous output in place.
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                CodeSheet.show(first as CodeState, second as Action1, third as Action1, composer, 0)
                return unit
            }

            1 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                CommonViews.emailSheet(first as EmailState, second as Action1, third as Action1, composer, 0)
                return unit
            }

            2 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                WidgetViews.passwordSheet(first as PasswordState, second as Action1, third as Action1, composer, 0)
                return unit
            }

            3 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                FormViews.usernameSheet(first as UsernameState, second as Action1, third as Action1, composer, 0)
                return unit
            }

            4 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val composerImpl = composer as SlotComposer
                // Every startReplaceGroup in this class is matched by end(false) before the next
                // sibling call. Without that, the groups and remembered slots go out of step.
                composerImpl.startReplaceGroup(246873768)
                val onChange = second as Action1
                val changed = composerImpl.changed(onChange)
                var remembered = composerImpl.rememberedValue()
                // Keyed on onChange alone. A new StateUpdateAction is built on first composition
                // or when onChange changes; otherwise the remembered one is reused. The holder in
                // third is captured when the action is built.
                if (changed || remembered === emptyMarker) {
                    remembered = StateUpdateAction(0, third as StateHolder, onChange)
                    composerImpl.updateRememberedValue(remembered)
                }
                val action = remembered as Action1
                composerImpl.end(false)
                InputViews.codeInputSheet(first as CodeInputState, action, composerImpl, 0)
                return unit
            }

            5 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val fillElement = androidx.compose.foundation.layout.c_2.c
                val dimensionsLocal = ThemeLocals.dimensions
                val composerImpl = composer as SlotComposer
                val insetModifier = com.google.firestore.v1.K_2.t(fillElement, (composerImpl.consume(dimensionsLocal) as Dimensions).contentInset)
                val colorsLocal = ThemeLocals.colors
                val backgroundModifier = androidx.compose.foundation.a_2.b(insetModifier, (composerImpl.consume(colorsLocal) as ColorPalette).sheetBackground, DefaultShapes.plain)
                val alignment = Alignments.columnAlignment
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 54)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentLocals()
                val nodeModifier = ModifierOps.materialize(composer, backgroundModifier)
                val factory = NodeSetters.constructor
                // Emits a layout node. On insertion a new node is created; otherwise the existing
                // node is reused and only its setters are re-applied.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerUtil.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerUtil.update(composer, locals, NodeSetters.setLocals)
                val keyHashSetter = NodeSetters.setKeyHash
                // The compound key hash is pushed to the node only on insertion or when it differs
                // from the stored value. This avoids calling the setter on every recomposition.
                if (composerImpl.inserting || !(composerImpl.rememberedValue() == keyHash)) {
                    KeyHashes.setCompositeKey(keyHash, composerImpl, keyHash, keyHashSetter)
                }
                ComposerUtil.update(composer, nodeModifier, NodeSetters.setModifier)
                val columnComposer = composer as SlotComposer
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, (columnComposer.consume(dimensionsLocal) as Dimensions).paddingMedium)
                composerImpl.startReplaceGroup(1804192910)
                val onBack = first as Action0
                val backChanged = composerImpl.changed(onBack)
                var remembered = composerImpl.rememberedValue()
                // The click wrapper is rebuilt only when onBack changes, so the same instance is
                // passed down across recompositions.
                if (backChanged || remembered === emptyMarker) {
                    remembered = WrappedAction(onBack, 15)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onBackClick = remembered as Action0
                composerImpl.end(false)
                val iconModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.e(7, null, paddedModifier, onBackClick, false), (columnComposer.consume(dimensionsLocal) as Dimensions).paddingSmall)
                IconViews.icon(MeetingUiHelpers.painter(2131231043, composer, 0), null, iconModifier, (columnComposer.consume(colorsLocal) as ColorPalette).iconTint, composer, 48, 0)
                val contentModifier = LayoutModifiers.withInsets(fillElement)
                composerImpl.startReplaceGroup(1804210178)
                val source = third as String
                val sourceChanged = composerImpl.changed(source)
                val onCreate = second as Action1
                val changed = sourceChanged or composerImpl.changed(onCreate)
                var rememberedFactory = composerImpl.rememberedValue()
                // Rebuilt when either the source string or onCreate changes, so the factory always
                // holds the current pair.
                if (changed || rememberedFactory === emptyMarker) {
                    rememberedFactory = DelegatingAction(2, source, onCreate)
                    composerImpl.updateRememberedValue(rememberedFactory)
                }
                val viewFactory = rememberedFactory as Action1
                composerImpl.end(false)
                androidx.compose.ui.viewinterop.a_2.a(viewFactory, contentModifier, null, composer, 0, 4)
                // Closes the node opened by startReusableNode. The replace groups inside it were
                // already closed with end(false).
                composerImpl.end(true)
                return unit
            }

            6 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                PickerSheet.show(first as ChoiceState, second as Action2, third as Action2, composer, 0)
                return unit
            }

            7 -> {
                val booleanValue = p1 as Boolean
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // When bits 1 and 2 of the flags are both clear, the composer is asked whether
                // booleanValue changed. It then ORs in 4 if the value changed or 2 if it is the
                // same. Example: 16 with an unchanged value becomes 18, which passes the skip test
                // below. With a changed value it becomes 20, and 20 and 0x13 is 16, so the body
                // runs.
                val bits = (if ((6 and intValue) == 0) intValue or (if ((composer as SlotComposer).changed(booleanValue)) 4 else 2) else intValue)
                if ((bits and 0x13) == 18) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // Each branch has its own group key, so flipping the flag swaps the subtree
                // instead of recomposing one branch into the other.
                if (booleanValue) {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceGroup(736848879)
                    val state = first as LoadedState
                    val text = state.text
                    val onAction = second as Action1
                    TranscriptScreens.showLoaded(text, state.details, onAction, composerImpl, 0)
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceGroup(439418143)
                    InputViews.placeholder(third as Action0, composerImpl, 0)
                    composerImpl.end(false)
                }
                return unit
            }

            8 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // Every option opens a group with the same key, so each iteration keeps its own
                // remembered click action. The order of MenuOption.all decides which slot an
                // option reads.
                for (option in MenuOption.all as Iterable<MenuOption>) {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceGroup(1655836205)
                    val changed = composerImpl.changed(option)
                    var remembered = composerImpl.rememberedValue()
                    // Only the option is a key. The two holders are captured when the action is
                    // first built.
                    if (changed || remembered === emptyMarker) {
                        remembered = SelectionAction(option, first as StateHolder, second as StateHolder)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action0
                    composerImpl.end(false)
                    MenuViews.menuItem(onClick, null, false, null, null, ComposableLambdas.create(623854187, ScreenRenderer(8, option, third as UiModifier), composerImpl), composerImpl, 196608)
                }
                return unit
            }

            9 -> {
                val visibilityScope = p1 as VisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as SlotComposer
                // This kind has no skip check, so the overlay body runs on every call.
                composerImpl.startReplaceGroup(-73403412)
                val host = first as SheetHost
                val hostChanged = composerImpl.changedInstance(host)
                val scrollPosition = second as ScrollPosition
                val changed = hostChanged or composerImpl.changed(scrollPosition)
                var remembered = composerImpl.rememberedValue()
                // Keyed on the host by identity (changedInstance) and on scrollPosition by
                // equality. The holder in third is captured at build time.
                if (changed || remembered === emptyMarker) {
                    remembered = SelectionAction(host, scrollPosition, third as StateHolder, 2)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Action0
                composerImpl.end(false)
                WidgetViews.actionOverlay(modifierCompanion, onClick, composerImpl, 6)
                return unit
            }

            10 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                FeedbackSheet.show(first as FeedbackState, second as Action1, third as Action0, false, null, composer, 3072, 16)
                return unit
            }

            11 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val onThird = third as Action0
                com.google.firestore.v1.K_2.j(first as Action0, second as Action0, onThird, composer, 0)
                return unit
            }

            12 -> {
                val imageScope = p1 as ImageScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                // Same change probe as kind 7, but for the image scope. If bits 1 to 3 are clear,
                // 4 or 2 is added here from the composer's answer.
                if ((intValue and 0xe) == 0) {
                    intValue = intValue or (if ((composer as SlotComposer).changed(imageScope)) 4 else 2)
                }
                // 0x5b covers bits 0, 1, 3, 4 and 6, and only exactly 18 there allows a skip:
                // scope unchanged, bit 4 set, the rest clear. Example: 16 with an unchanged scope
                // becomes 18 and may skip. With a changed scope it becomes 20 and renders.
                if ((intValue and 0x5b) == 18) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // The painter's current state picks which of the three slots, or the built-in
                // content, is used.
                val value = (imageScope as ImageScopeImpl).painter.state.value as ImageState
                val useDefault: Int
                if (value is LoadingState) {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceableGroup(1739512213)
                    val slot = first as Action4?
                    if (slot != null) {
                        // The slot receives this lambda's scope change bits (masked by 0xe) with
                        // 0x40 added.
                        slot.invoke(imageScope, value, composerImpl, intValue and 0xe or 0x40)
                        useDefault = 0
                    } else {
                        useDefault = 1
                    }
                    composerImpl.end(false)
                } else if (value is SuccessState) {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceableGroup(1739605461)
                    val slot = second as Action4?
                    if (slot != null) {
                        slot.invoke(imageScope, value, composerImpl, intValue and 0xe or 0x40)
                        useDefault = 0
                    } else {
                        useDefault = 1
                    }
                    composerImpl.end(false)
                } else if (value is ErrorState) {
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceableGroup(1739696601)
                    val slot = third as Action4?
                    if (slot != null) {
                        slot.invoke(imageScope, value, composerImpl, intValue and 0xe or 0x40)
                        useDefault = 0
                    } else {
                        useDefault = 1
                    }
                    composerImpl.end(false)
                } else {
                    // Any state other than the four known ones still opens and closes a group
                    // before throwing, so the group stack is balanced up to the throw.
                    if (value !is EmptyState) {
                        val composerImpl = composer as SlotComposer
                        composerImpl.startReplaceableGroup(-82435959)
                        composerImpl.end(false)
                        throw NoWhenBranchException(0)
                    }
                    val composerImpl = composer as SlotComposer
                    composerImpl.startReplaceableGroup(1739782316)
                    composerImpl.end(false)
                    useDefault = 1
                }
                // The built-in content is drawn whenever the matching slot is null, and always for
                // EmptyState.
                if (useDefault != 0) {
                    ImageContent.content(imageScope, null, null, null, null, null, 0.0f, null, false, composer, intValue and 0xe)
                }
                return unit
            }

            13 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if (((if ((6 and intValue) == 0) intValue or (if ((composer as SlotComposer).changed(scope)) 4 else 2) else intValue) and 0x13) == 18) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val session = first as DemoSession
                DemoEffects.observe(session, composer, 0)
                val baseModifier = EmptyModifier.instance
                android.support.v4.media.session.b_2.a(androidx.compose.foundation.layout.c_2.d(ContentScope.weighted(scope, baseModifier), 1.0f), session, composer, 0)
                val dimensionsLocal = ThemeLocals.dimensions
                val composerImpl = composer as SlotComposer
                val sizedModifier = androidx.compose.foundation.layout.c_2.k(baseModifier, (composerImpl.consume(dimensionsLocal) as Dimensions).headerHeight)
                val text = CommonViews.text(composer, 2131951822)
                val colorsLocal = ThemeLocals.colors
                val tooltipColor = (composerImpl.consume(colorsLocal) as ColorPalette).tooltipBackground
                val textStyle = TextAppearance.copyOf((composerImpl.consume(ThemeLocals.textStyles) as TextStyles).bodyStyle, (composerImpl.consume(colorsLocal) as ColorPalette).tooltipText, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214)
                val tooltipSize = (composerImpl.consume(dimensionsLocal) as Dimensions).tooltipSize
                val arrowColor = (composerImpl.consume(colorsLocal) as ColorPalette).tooltipBackground
                val position = TooltipPosition.Top
                val arrow = TooltipArrow(arrowColor)
                val tooltip = TooltipStyle(text, textStyle, ColorValue(tooltipColor), tooltipSize, arrow)
                val placeables = second as PlaceableMap
                val anchoredModifier = androidx.compose.foundation.layout.a_2.k(ModifierOps.composed(sizedModifier, ScreenRenderer(4, placeables, tooltip)), (composerImpl.consume(dimensionsLocal) as Dimensions).paddingMedium)
                val offlineMode = Mode.Offline
                composerImpl.startReplaceGroup(613655550)
                var remembered = composerImpl.rememberedValue()
                // No key, so the dispatcher is built once for this slot and keeps the activity it
                // received on first composition.
                if (remembered === emptyMarker) {
                    remembered = DispatchingFunction(third as DemoVideoConversationActivity, 23)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onEvent = remembered as Action1
                composerImpl.end(false)
                composerImpl.startReplaceGroup(613658441)
                val sessionChanged = composerImpl.changedInstance(session)
                var rememberedAction = composerImpl.rememberedValue()
                // Rebuilt when a different session instance arrives, compared by identity rather
                // than equality.
                if (sessionChanged || rememberedAction === emptyMarker) {
                    rememberedAction = DemoAction(session, 15)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val onClose = rememberedAction as Action0
                composerImpl.end(false)
                DemoVideoViews.conversation(baseModifier, anchoredModifier, onEvent, onClose, composerImpl, 3462)
                return unit
            }

            14 -> {
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val composerImpl = composer as SlotComposer
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentLocals()
                val nodeModifier = ModifierOps.materialize(composer, modifierCompanion)
                val factory = NodeSetters.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerUtil.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerUtil.update(composer, locals, NodeSetters.setLocals)
                val keyHashSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || !(composerImpl.rememberedValue() == keyHash)) {
                    KeyHashes.setCompositeKey(keyHash, composerImpl, keyHash, keyHashSetter)
                }
                ComposerUtil.update(composer, nodeModifier, NodeSetters.setModifier)
                val state = first as IdentificationState
                val isPending = state is PendingState
                val activity = second as IdentificationActivity
                // Each identification state opens its own replace group with a distinct key.
                // Switching states therefore drops the previous branch's remembered actions
                // instead of reading them under another type.
                if (isPending) {
                    composerImpl.startReplaceGroup(-1651623062)
                    composerImpl.startReplaceGroup(-746013149)
                    val activityChanged = composerImpl.changedInstance(activity)
                    val source = third as FlowSource
                    val changed = activityChanged or composerImpl.changed(source)
                    var remembered = composerImpl.rememberedValue()
                    // The coroutine lambda is rebuilt when the activity instance or the flow
                    // source changes.
                    if (changed || remembered === emptyMarker) {
                        remembered = IdentificationCoroutine(activity, source, null)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val effect = remembered as Action2
                    composerImpl.end(false)
                    // The key passed is unit, a constant, so the key itself never changes between
                    // recompositions.
                    ComposerUtil.launchedEffect(composer, unit, effect)
                    composerImpl.end(false)
                } else if (state is ResultState) {
                    composerImpl.startReplaceGroup(-1651321866)
                    val resultState = state as ResultState
                    // Onboarding results get the two-action onboarding view; every other source
                    // gets the three-action result screen.
                    if (resultState.source == FlowSource.Onboarding) {
                        composerImpl.startReplaceGroup(-746003026)
                        val category = resultState.category
                        val isHearing = category == HearingType.Hearing
                        composerImpl.startReplaceGroup(-745996063)
                        var remembered = composerImpl.rememberedValue()
                        // The remembered actions in this kind have no key, so each is built once
                        // on entering its branch. The integers given to IdentificationAction (0 to
                        // 12) and IdentificationCallback (0 to 4) are each used at exactly one
                        // site.
                        if (remembered === emptyMarker) {
                            remembered = IdentificationAction(activity, 0)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onContinue = remembered as Action0
                        // Reads the remembered slot under the next group key. The order of these
                        // reads must stay fixed so each action keeps its own slot.
                        var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745991591)
                        if (rememberedNext === emptyMarker) {
                            rememberedNext = IdentificationAction(activity, 12)
                            composerImpl.updateRememberedValue(rememberedNext)
                        }
                        val onSkip = rememberedNext as Action0
                        composerImpl.end(false)
                        WidgetViews.onboardingResult(isHearing, resultState.result, onContinue, onSkip, composer, 3456)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-745986321)
                        composerImpl.startReplaceGroup(-745982559)
                        var remembered = composerImpl.rememberedValue()
                        if (remembered === emptyMarker) {
                            remembered = IdentificationAction(activity, 1)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val firstAction = remembered as Action0
                        var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745978087)
                        if (rememberedNext === emptyMarker) {
                            rememberedNext = IdentificationAction(activity, 2)
                            composerImpl.updateRememberedValue(rememberedNext)
                        }
                        val secondAction = rememberedNext as Action0
                        var rememberedLast = ComposerGroups.nextGroupValue(composerImpl, false, -745973924)
                        if (rememberedLast === emptyMarker) {
                            rememberedLast = IdentificationAction(activity, 3)
                            composerImpl.updateRememberedValue(rememberedLast)
                        }
                        val thirdAction = rememberedLast as Action0
                        composerImpl.end(false)
                        ResultViews.resultScreen(resultState, firstAction, secondAction, thirdAction, composer, 3504)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                } else if (state is IntroState) {
                    composerImpl.startReplaceGroup(-745966572)
                    composerImpl.startReplaceGroup(-745964795)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationAction(activity, 4)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val firstAction = remembered as Action0
                    var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745960314)
                    if (rememberedNext === emptyMarker) {
                        rememberedNext = IdentificationAction(activity, 5)
                        composerImpl.updateRememberedValue(rememberedNext)
                    }
                    val secondAction = rememberedNext as Action0
                    var rememberedLast = ComposerGroups.nextGroupValue(composerImpl, false, -745955876)
                    if (rememberedLast === emptyMarker) {
                        rememberedLast = IdentificationAction(activity, 6)
                        composerImpl.updateRememberedValue(rememberedLast)
                    }
                    val thirdAction = rememberedLast as Action0
                    composerImpl.end(false)
                    SharedUtils.introScreen(firstAction, secondAction, thirdAction, composer, 438)
                    composerImpl.end(false)
                } else if (state is ChoiceStep) {
                    composerImpl.startReplaceGroup(-745950107)
                    composerImpl.startReplaceGroup(-745948123)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationCallback(activity, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Action1
                    composerImpl.end(false)
                    MenuViews.selectionScreen(onSelect, composer, 6)
                    composerImpl.end(false)
                } else if (state is FormState) {
                    composerImpl.startReplaceGroup(-745941432)
                    val formState = state as FormState
                    composerImpl.startReplaceGroup(-745937589)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationCallback(activity, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val firstCallback = remembered as Action1
                    var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745933749)
                    if (rememberedNext === emptyMarker) {
                        rememberedNext = IdentificationCallback(activity, 2)
                        composerImpl.updateRememberedValue(rememberedNext)
                    }
                    val secondCallback = rememberedNext as Action1
                    var rememberedLast = ComposerGroups.nextGroupValue(composerImpl, false, -745930148)
                    if (rememberedLast === emptyMarker) {
                        rememberedLast = IdentificationAction(activity, 7)
                        composerImpl.updateRememberedValue(rememberedLast)
                    }
                    val onDone = rememberedLast as Action0
                    composerImpl.end(false)
                    FormViews.formScreen(formState, firstCallback, secondCallback, onDone, composer, 3504)
                    composerImpl.end(false)
                } else if (state is DetailsState) {
                    composerImpl.startReplaceGroup(-745924235)
                    val details = (state as DetailsState).details
                    composerImpl.startReplaceGroup(-745920768)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationCallback(activity, 3)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onChange = remembered as Action1
                    var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745916516)
                    if (rememberedNext === emptyMarker) {
                        rememberedNext = IdentificationAction(activity, 8)
                        composerImpl.updateRememberedValue(rememberedNext)
                    }
                    val onDone = rememberedNext as Action0
                    composerImpl.end(false)
                    InputViews.detailsScreen(null, details, onChange, onDone, composer, 3456)
                    composerImpl.end(false)
                } else if (state is MessageState) {
                    composerImpl.startReplaceGroup(-745910605)
                    val message = (state as MessageState).message
                    composerImpl.startReplaceGroup(-745907164)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationCallback(activity, 4)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onChange = remembered as Action1
                    var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745902916)
                    if (rememberedNext === emptyMarker) {
                        rememberedNext = IdentificationAction(activity, 9)
                        composerImpl.updateRememberedValue(rememberedNext)
                    }
                    val onDone = rememberedNext as Action0
                    composerImpl.end(false)
                    TranscriptScreens.showText(message, onChange, onDone, composer, 432)
                    composerImpl.end(false)
                } else {
                    // FinishedState is the last known case. Any other type opens and closes an
                    // empty group before throwing, keeping the group stack balanced.
                    if (state !is FinishedState) {
                        composerImpl.startReplaceGroup(-746013484)
                        composerImpl.end(false)
                        throw NoWhenBranchException(0)
                    }
                    composerImpl.startReplaceGroup(-745896919)
                    val finishedState = state as FinishedState
                    composerImpl.startReplaceGroup(-745893086)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === emptyMarker) {
                        remembered = IdentificationAction(activity, 10)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val firstAction = remembered as Action0
                    var rememberedNext = ComposerGroups.nextGroupValue(composerImpl, false, -745888673)
                    if (rememberedNext === emptyMarker) {
                        rememberedNext = IdentificationAction(activity, 11)
                        composerImpl.updateRememberedValue(rememberedNext)
                    }
                    val secondAction = rememberedNext as Action0
                    composerImpl.end(false)
                    FinishViews.finishedScreen(finishedState, firstAction, secondAction, composer, 432)
                    composerImpl.end(false)
                }
                // Closes the box node opened by startReusableNode above. Every state branch has
                // closed its own groups by this point.
                composerImpl.end(true)
                return unit
            }

            else -> {
                // Any kind other than 0 to 14 lands here and shows the form sheet.
                val scope = p1 as ContentScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16) {
                    val composerImpl = composer as SlotComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // The sheet modifier applies fractions 1.0 and then 0.8 on top of the safe-area
                // modifier.
                val sheetModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.d(LayoutModifiers.withSafeArea(modifierCompanion), 1.0f), 0.8f)
                val onFirst = second as Action1
                val onSecond = third as Action1
                FormViews.formSheet(sheetModifier, first as FormState, onFirst, onSecond, composer, 0)
                return unit
            }
        }
    }
}
