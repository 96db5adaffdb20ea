/*
 * Builds the conversation screen in Jetpack Compose. conversationScreen animates a top padding by
 * view mode and forwards everything to conversationContent, which stacks a connection banner, then
 * either a placeholder or the message list, then the audio controls. conversationContent and
 * messageList store their state in the composer by hand with rememberedValue and
 * updateRememberedValue inside replace groups, and rebuild a stored value only when its changed or
 * changedInstance check reports a new input. The banner's height flows through remembered state
 * into animated padding, and a remembered placeholder flag picks between placeholder and list and
 * enables the controls. Callbacks arrive as star-projected Function types and are cast to concrete
 * signatures where used. Those casts are unchecked, so a mismatched parameter type only surfaces
 * when the callback runs.
 */
package app.conversation2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import audio.AudioControls
import placeholder.ConversationPlaceholder
import app.viewstate.SettingsViewState
import ui.state.AudioViewState
import ui.state.ConnectionMode
import ui.state.ConversationViewState
import ui.state.MessageViewState
import ui.state.SpeakersViewState
import ui.state.BottomBarMode as ViewMode
import app.sizes.AppDimens
import theme.LocalAppDurations
import ui.SoundIndicatorColor

@Suppress("ObjectPropertyName")
object ConversationScreens {
  const val noFlags = 0

  @JvmField
  val timeoutNanos: Long = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

  /**
   * Only derives the animated top padding and two flags, then passes every argument on
   * positionally. Note that onAskPermissionClick is passed before onToggleViewMode, which follows
   * conversationContent's parameter order rather than this function's, so any new callback must be
   * threaded through both lists with care.
   */
  @JvmStatic
  @Composable
  fun conversationScreen(
    modifier: Modifier,
    //
    viewState: ConversationViewState,
    settingsViewState: SettingsViewState,
    audioState: AudioViewState,
    soundIndicatorColor: SoundIndicatorColor,
    //
    mode: ViewMode,
    speakersState: SpeakersViewState,
    //
    onCancelBannerClick: Function1<*, *>,
    onScheduleScribeRequestClick: Function0<*>,
    onAddMoreTime: Function0<*>,
    onToggleViewMode: Function1<*, *>,
    onAskPermissionClick: Function0<*>,
    //
    onItsMeClick: Function1<*, *>,
    onNotMeClick: Function1<*, *>,
    onDiscardWordClick: Function1<*, *>,
    onUndiscardWordClick: Function1<*, *>,
    onEditWordClick: Function1<*, *>,
    onDeleteWordClick: Function1<*, *>,
    //
    onEditMessageClick: Function1<*, *>,
    onVoiceMessageClick: Function1<*, *>,
    onHighlightMessageClick: Function1<*, *>,
    onAssignMessageClick: Function1<*, *>,
    onDeleteMessageClick: Function1<*, *>,
    onZoomUpdate: Function1<*, *>,
    //
    getMicIntensity: Function0<*>,
    onAudioInputClick: Function0<*>,
    onPauseClick: Function0<*>,
  ) {
    run {
      // FULL mode targets 0 dp. Every other mode uses ConversationTopSpacerHeight, read as a raw
      // float and wrapped back into Dp for the animation.
      val topPadding = if (mode == ViewMode.FULL) 0f
      else AppDimens.LocalDimens.current.ConversationTopSpacerHeight.value
      // repeatable(1, tween(...)) runs a single medium-length tween toward each new target.
      // Switching into FULL therefore slides the content up over that duration instead of jumping.
      val animatedTopPadding = animateValueAsState(
        Dp(topPadding),
        Dp.VectorConverter,
        repeatable(1, tween(LocalAppDurations.current.medium)),
        label = "Update padding",
      )
      // The caller's modifier comes first, then fillMaxSize, then the animated top padding, so the
      // padding is applied inside whatever constraints the caller set.
      val contentModifier = modifier.then(Modifier.fillMaxSize()).padding(
        top = animatedTopPadding.value
      )
      // Inverts conversationRequestHidden, so the placeholder receives true when the request
      // should be shown.
      val isConversationRequestVisible = !viewState.conversationRequestHidden
      // True only when both hasPermissionGranted and hasGooglePermissionGranted are true. Either
      // one missing makes it false.
      val areBothMicPermissionsGranted = viewState.hasPermissionGranted && viewState.hasGooglePermissionGranted
      conversationContent(
        contentModifier,
        viewState,
        settingsViewState,
        speakersState,
        audioState,
        soundIndicatorColor,
        mode,
        isConversationRequestVisible,
        areBothMicPermissionsGranted,
        onCancelBannerClick,
        onScheduleScribeRequestClick,
        onAddMoreTime,
        onAskPermissionClick,
        onToggleViewMode,
        //
        onItsMeClick,
        onNotMeClick,
        onDiscardWordClick,
        onUndiscardWordClick,
        onEditWordClick,
        onDeleteWordClick,
        //
        onEditMessageClick,
        onVoiceMessageClick,
        onHighlightMessageClick,
        onAssignMessageClick,
        onDeleteMessageClick,
        onZoomUpdate,
        //
        getMicIntensity,
        onAudioInputClick,
        onPauseClick,
      )
    }
  } // ..conversationScreen()

  /**
   * Slots are positional, so every rememberedValue call here must run in the same order on each
   * composition. Adding or removing one shifts the slots read by later groups.
   */
  @JvmStatic
  @Composable
  fun conversationContent(
    modifier: Modifier,
    //
    conversationViewState: ConversationViewState,
    settingsViewState: SettingsViewState,
    speakersState: SpeakersViewState,
    audioState: AudioViewState,
    soundIndicatorColor: SoundIndicatorColor,
    //
    mode: ViewMode,
    isConversationRequestVisible: Boolean,
    areBothMicPermissionsGranted: Boolean,
    onCancelBannerClick: Function1<*, *>,
    onScheduleScribeRequestClick: Function0<*>,
    onAddMoreTime: Function0<*>,
    onAskPermissionClick: Function0<*>,
    onToggleViewMode: Function1<*, *>,
    //
    onItsMeClick: Function1<*, *>,
    onNotMeClick: Function1<*, *>,
    onDiscardWordClick: Function1<*, *>,
    onUndiscardWordClick: Function1<*, *>,
    onEditWordClick: Function1<*, *>,
    onDeleteWordClick: Function1<*, *>,
    //
    onEditMessageClick: Function1<*, *>,
    onVoiceMessageClick: Function1<*, *>,
    onHighlightMessageClick: Function1<*, *>,
    onAssignMessageClick: Function1<*, *>,
    onDeleteMessageClick: Function1<*, *>,
    onZoomUpdate: Function1<*, *>,
    //
    getMicIntensity: Function0<*>,
    onAudioInputClick: Function0<*>,
    onPauseClick: Function0<*>,
  ) {
    // Captured once and used for all the manual remember groups below. Each startReplaceGroup must
    // be matched by an endReplaceGroup on the same path, including inside both branches of the
    // placeholder check.
    val composerImpl = currentComposer
    run {
      composerImpl.startReplaceGroup(912165033)
      // On first composition the slot holds Composer.Empty, so a 0 dp state is stored; later
      // compositions read the same state object back. Only the banner callback further down writes
      // to it.
      var bannerHeightValue = composerImpl.rememberedValue()
      val empty = Composer.Empty
      if (bannerHeightValue === empty) {
        bannerHeightValue = mutableStateOf(Dp(0f), structuralEqualityPolicy())
        composerImpl.updateRememberedValue(bannerHeightValue)
      }
      val bannerHeight = bannerHeightValue as MutableState<*>
      composerImpl.endReplaceGroup()
      // Reading the state here subscribes this composable to banner height changes. For example,
      // if the banner reports 48 dp, the inner box's top padding animates from 0 to 48 dp over the
      // medium duration.
      val bannerHeightDp = (bannerHeight.value as Dp).value
      val animatedBannerHeight = animateValueAsState(
        Dp(bannerHeightDp),
        Dp.VectorConverter,
        repeatable(1, tween(LocalAppDurations.current.medium)),
        label = "Update padding",
      )

      composerImpl.startReplaceGroup(912177390)
      // changed() stores the Boolean in its slot and returns true when it differs from the last
      // composition. The placeholder state is therefore re-created only when the list goes from
      // empty to non-empty or back; otherwise it keeps whatever value it currently holds.
      val changedHasMessages = composerImpl.changed(conversationViewState.messages.isNotEmpty())
      var placeholderValue = composerImpl.rememberedValue()
      if (changedHasMessages || placeholderValue === empty) {
        // Starts as true for an empty list. For example, going from 0 to 1 message re-creates it
        // as false, and the list replaces the placeholder.
        placeholderValue = mutableStateOf(!conversationViewState.messages.isNotEmpty(), structuralEqualityPolicy())
        composerImpl.updateRememberedValue(placeholderValue)
      }
      val showPlaceholder = placeholderValue as MutableState<*>
      composerImpl.endReplaceGroup()

      val messages = conversationViewState.messages
      // The last message is a key of the effect below, so replacing the final message with an
      // unequal one restarts the effect even when the list size stays the same.
      val trackedMessage = messages.lastOrNull()
      composerImpl.startReplaceGroup(912183871)
      // The identity check of onToggleViewMode is recorded once here and reused by the placeholder
      // click group, so that check does not take a second slot.
      val toggleViewModeChanged = composerImpl.changedInstance(onToggleViewMode)
      // The effect block captures that state,
      // onToggleViewMode and showPlaceholder, so a change in any of them rebuilds it.
      val changedMessagesEffect =
        (composerImpl.changed(showPlaceholder) or composerImpl.changed(conversationViewState)) or toggleViewModeChanged
      var messagesEffect = composerImpl.rememberedValue()
      if (changedMessagesEffect || messagesEffect === empty) {
        messagesEffect = ScrollToEndEffect(conversationViewState, onToggleViewMode, showPlaceholder, null)
        composerImpl.updateRememberedValue(messagesEffect)
      }
      // The remembered object is cast to a suspend lambda and handed to LaunchedEffect as its
      // body.
      val messagesEffectBlock = messagesEffect as suspend CoroutineScope.() -> Unit
      composerImpl.endReplaceGroup()
      // This is the two-key overload, so the block is the body, not a key. A rebuilt block only
      // runs after messages or trackedMessage change, because LaunchedEffect restarts only when a
      // key changes.
      LaunchedEffect(messages, trackedMessage, messagesEffectBlock)

      // Reading the value subscribes this composition to the flag, so any write to showPlaceholder
      // recomposes conversationContent.
      val placeholderShown = showPlaceholder.value as Boolean
      val isRecording = audioState.isRecording
      composerImpl.startReplaceGroup(912190828)
      // mode, audioState, showPlaceholder and onToggleViewMode are exactly what ViewModeEffect
      // captures.
      val changedViewModeEffect = composerImpl.changed(mode) or composerImpl.changed(showPlaceholder) or
        composerImpl.changed(audioState) or toggleViewModeChanged
      var viewModeEffect = composerImpl.rememberedValue()
      if (changedViewModeEffect || viewModeEffect === empty) {
        // The placeholder state and the toggle callback are cast to their concrete types here
        // because CompactModeEffect takes them typed.
        viewModeEffect = CompactModeEffect(mode, showPlaceholder as MutableState<Boolean>, audioState, onToggleViewMode as (Boolean) -> Unit)
        composerImpl.updateRememberedValue(viewModeEffect)
      }
      val viewModeEffectBlock = viewModeEffect as suspend CoroutineScope.() -> Unit
      composerImpl.endReplaceGroup()
      // Uses the three-key overload. The block restarts whenever mode, the placeholder flag or
      // isRecording changes; changes elsewhere in audioState only rebuild the block.
      LaunchedEffect(mode, placeholderShown, isRecording, viewModeEffectBlock)

      // Outer box.
      val dimensLocal = AppDimens.LocalDimens
      // Padding is applied before the background, so the background fills only the area inside the
      // S inset.
      val paddedModifier = modifier.padding((dimensLocal.current).S)
      val colorsLocal = AppDimens.LocalColors
      val background = (colorsLocal.current).background
      val rectangleShape = RectangleShape
      val boxModifier = paddedModifier.background(background, rectangleShape)
      // The banner, the inner box and the audio controls are all children of this box. The box's
      // TopCenter alignment places the banner at the top.
      Box(boxModifier, contentAlignment = Alignment.TopCenter) {

      composerImpl.startReplaceGroup(-1123572962)
      var bannerHeightCallback = composerImpl.rememberedValue()
      if (bannerHeightCallback === empty) {
        // Remembered once and never replaced, so the banner always receives the same callback
        // instance.
        // Remembered by hand here, so the compiler adds no remember of its own (its groups would break this one).
        bannerHeightCallback = @DontMemoize { height: Dp -> (bannerHeight as MutableState<Dp>).value = height }
        composerImpl.updateRememberedValue(bannerHeightCallback)
      }
      // Stays the same instance for the whole lifetime of this slot, so the banner never sees a
      // new callback.
      val onBannerHeightChange = bannerHeightCallback as Function1<*, *>
      composerImpl.endReplaceGroup()
      // Whatever Dp the banner passes to onBannerHeightChange becomes the target of
      // animatedBannerHeight, which pushes the inner box down by that amount.
      ConnectionBanner(
        conversationViewState.connection,
        conversationViewState.timeoutCountdownMs,
        onCancelBannerClick as (ConnectionMode) -> Unit,
        onScheduleScribeRequestClick as () -> Unit,
        onAddMoreTime as () -> Unit,
        onBannerHeightChange as (Dp) -> Unit,
      )

      // Inner box, placed below the banner.
      val companion = Modifier
      // Starts from a bare Modifier, so the caller's modifier applies only to the outer box. The
      // order is animated banner offset, then fillMaxSize, then another S inset, then the
      // background.
      val innerModifier = companion.padding(top = animatedBannerHeight.value)
        .then(Modifier.fillMaxSize())
        .padding((dimensLocal.current).S)
        .background(
        (colorsLocal.current).background,
        rectangleShape
      )
      Box(innerModifier, contentAlignment = Alignment.TopStart) {
      // Each branch opens its own replace group with a distinct key, so the slots of the
      // placeholder and of the list are never read as each other's when the flag flips.
      if (showPlaceholder.value as Boolean) {
        composerImpl.startReplaceGroup(-1654907761)
        composerImpl.startReplaceGroup(-1654904755)
        val interactionValue = composerImpl.rememberedValue()
        // The interaction source is remembered once, so clickable keeps a single source across
        // recompositions.
        val interactionSource = (if (interactionValue === empty) MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else interactionValue) as MutableInteractionSource
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1654901204)
        var toggleAction = composerImpl.rememberedValue()
        // Rebuilt only when onToggleViewMode is a new instance. A tap on the placeholder calls it
        // with true.
        if (toggleViewModeChanged || toggleAction === empty) {
          toggleAction = @DontMemoize { (onToggleViewMode as (Boolean) -> Unit)(true) }
          composerImpl.updateRememberedValue(toggleAction)
        }
        val onPlaceholderClick = toggleAction as Function0<*>
        composerImpl.endReplaceGroup()
        // Passing null as the indication to clickable draws no press feedback on the placeholder.
        ConversationPlaceholder.conversationPlaceholder(
          companion.clickable(interactionSource, null, onClick = onPlaceholderClick as () -> Unit),
          isConversationRequestVisible,
          areBothMicPermissionsGranted,
          onAskPermissionClick,
        )
        composerImpl.endReplaceGroup()
      } else {
        composerImpl.startReplaceGroup(-1654893003)
        val speakers = speakersState.allSpeakers
        val removeEmptySpace = conversationViewState.removeEmptySpace
        // speakersState.allSpeakers is passed as messagesById. Its size decides multipleSpeakers
        // inside messageList.
        messageList(
          companion,
          settingsViewState,
          conversationViewState.messages,
          speakers,
          removeEmptySpace,
          onToggleViewMode,
          onItsMeClick,
          onNotMeClick,
          onDiscardWordClick,
          onUndiscardWordClick,
          onEditWordClick,
          onDeleteWordClick,
          onEditMessageClick,
          onVoiceMessageClick,
          onHighlightMessageClick,
          onAssignMessageClick,
          onDeleteMessageClick,
          onZoomUpdate,
        )
        composerImpl.endReplaceGroup()
      }
      }
      // The controls receive false as long as the placeholder is showing.
      AudioControls.audioControls(
        companion.align(Alignment.BottomEnd),
        mode,
        audioState,
        settingsViewState,
        !(showPlaceholder.value as Boolean),
        soundIndicatorColor,
        getMicIntensity,
        onAudioInputClick,
        onPauseClick,
      )
      }
    }
  }

  /**
   * Shows messages in a LazyColumn with three stacked pointer handlers, and keeps a scroll-button
   * flag, a last-interaction time and a zoom value in remembered state. One LaunchedEffect is
   * keyed on the interaction time; another is keyed on the tail of the list and the bottom inset.
   */
  @JvmStatic
  @Composable
  fun messageList(
    modifier: Modifier,
    settingsViewState: SettingsViewState,
    messages: List<*>,
    messagesById: Map<*, *>,
    removeEmptySpace: Boolean,
    onToggleViewMode: Function1<*, *>,
    //
    onItsMeClick: Function1<*, *>,
    onNotMeClick: Function1<*, *>,
    onDiscardWordClick: Function1<*, *>,
    onUndiscardWordClick: Function1<*, *>,
    onEditWordClick: Function1<*, *>,
    onDeleteWordClick: Function1<*, *>,
    //
    onEditMessageClick: Function1<*, *>,
    onVoiceMessageClick: Function1<*, *>,
    onHighlightMessageClick: Function1<*, *>,
    onAssignMessageClick: Function1<*, *>,
    onDeleteMessageClick: Function1<*, *>,
    //
    onZoomUpdate: Function1<*, *>,
  ) {
    val composerImpl = currentComposer
    run {
      val empty = Composer.Empty
      // This scope is tied to this composable's lifetime. The button's onClick launches on it
      // because onClick is not a suspend context.
      val coroutineScope = rememberCoroutineScope()
      // A single list state is shared by the LazyColumn, the visibility effect, the conditional
      // scroll job and the button's scroll job.
      val listState = rememberLazyListState()
      composerImpl.startReplaceGroup(-2022020562)
      var scrollButtonValue = composerImpl.rememberedValue()
      // One structural policy serves all the states here. Writing a value equal to the current one
      // triggers no recomposition.
      val policy = structuralEqualityPolicy<Any?>()
      if (scrollButtonValue === empty) {
        // Starts false, so the scroll button is hidden on first composition.
        scrollButtonValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(scrollButtonValue)
      }
      val showScrollButton = scrollButtonValue as MutableState<*>
      composerImpl.endReplaceGroup()
      composerImpl.startReplaceGroup(-2022018421)
      var lastInteractionValue = composerImpl.rememberedValue()
      if (lastInteractionValue === empty) {
        // Starts at 0L and is only passed to InteractionTimeGestures below.
        lastInteractionValue = mutableStateOf(0L, policy)
        composerImpl.updateRememberedValue(lastInteractionValue)
      }
      val lastInteraction = lastInteractionValue as MutableState<*>
      composerImpl.endReplaceGroup()
      // This value is the key of the visibility effect, so every distinct value written to
      // lastInteraction restarts that effect.
      val lastInteractionTime: Long = (lastInteraction.value as Number).toLong()
      composerImpl.startReplaceGroup(-2022016060)
      val changedListState = composerImpl.changed(listState)
      var scrollButtonEffect = composerImpl.rememberedValue()
      // Rebuilt only when rememberLazyListState hands back a different instance.
      if (changedListState || scrollButtonEffect === empty) {
        scrollButtonEffect = ScrollButtonVisibilityEffect(listState, showScrollButton as MutableState<Boolean>)
        composerImpl.updateRememberedValue(scrollButtonEffect)
      }
      val scrollButtonEffectBlock = scrollButtonEffect as suspend CoroutineScope.() -> Unit
      composerImpl.endReplaceGroup()
      // Single-key overload. The effect runs once with the initial 0 and again after each
      // interaction time change.
      LaunchedEffect(lastInteractionTime, scrollButtonEffectBlock)

      // Needs at least two entries. Maps with 0 or 1 entry both give false.
      val multipleSpeakers = messagesById.size > 1
      val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
      // The max with 0 dp keeps the padding from going negative.
      val bottomPadding = maxOf(bottomInset, Dp(0f))
      val fillModifier = modifier.fillMaxSize()
      // Kept as a float and used as a scroll effect key, so a change in the navigation bar inset
      // restarts the scroll-to-bottom effect.
      val bottomPaddingDp = bottomPadding.value
      val boxModifier = fillModifier.padding(bottom = bottomPadding)
      Box(boxModifier, contentAlignment = Alignment.TopStart) {

      // Only this Float is compared; the state below is then seeded from the same fontScale.
      val zoom = settingsViewState.fontScale
      composerImpl.startReplaceGroup(453880190)
      val changedZoom = composerImpl.changed(zoom)
      var zoomValue = composerImpl.rememberedValue()
      if (changedZoom || zoomValue === empty) {
        // Rebuilt from settingsViewState.fontScale whenever that check returns true, so a zoom set
        // through gestures lasts only until the settings zoom changes.
        zoomValue = mutableStateOf(settingsViewState.fontScale, policy)
        composerImpl.updateRememberedValue(zoomValue)
      }
      val zoomState = zoomValue as MutableState<*>
      composerImpl.endReplaceGroup()

      // Pointer input handlers of the list.
      val fillMaxSize = Modifier.fillMaxSize()
      // All three pointerInput modifiers use Unit as their key, and each gets its own handler on
      // the same full-size area.
      val unit = Unit
      composerImpl.startReplaceGroup(453886837)
      val toggleChanged = composerImpl.changedInstance(onToggleViewMode)
      var toggleGestures = composerImpl.rememberedValue()
      // Rebuilt only when onToggleViewMode is a new instance; that check is reused by the items
      // group below.
      if (toggleChanged || toggleGestures === empty) {
        toggleGestures = CollectEffect(onToggleViewMode as (Boolean) -> Unit)
        composerImpl.updateRememberedValue(toggleGestures)
      }
      val toggleGesturesBlock = toggleGestures as suspend PointerInputScope.() -> Unit
      composerImpl.endReplaceGroup()
      val toggleModifier = fillMaxSize.pointerInput(unit, toggleGesturesBlock)
      composerImpl.startReplaceGroup(453895049)
      // The gesture block captures both onZoomUpdate and zoomState.
      val changedZoomGestures = composerImpl.changedInstance(onZoomUpdate) or composerImpl.changed(zoomState)
      var zoomGestures = composerImpl.rememberedValue()
      if (changedZoomGestures || zoomGestures === empty) {
        // The zoom state and callback are cast to their Float-typed signatures for ZoomGestures.
        zoomGestures = ZoomGestures(zoomState as MutableState<Float>, onZoomUpdate as (Float) -> Unit)
        composerImpl.updateRememberedValue(zoomGestures)
      }
      val zoomGesturesBlock = zoomGestures as suspend PointerInputScope.() -> Unit
      composerImpl.endReplaceGroup()
      val zoomModifier = toggleModifier.pointerInput(unit, zoomGesturesBlock)
      composerImpl.startReplaceGroup(453920672)
      var interactionGestures = composerImpl.rememberedValue()
      // Built once and never rebuilt, because the lastInteraction state object in its slot never
      // changes.
      if (interactionGestures === empty) {
        interactionGestures = InteractionTimeGestures(lastInteraction as MutableState<Long>)
        composerImpl.updateRememberedValue(interactionGestures)
      }
      val interactionGesturesBlock = interactionGestures as suspend PointerInputScope.() -> Unit
      composerImpl.endReplaceGroup()
      val listModifier = zoomModifier.pointerInput(unit, interactionGesturesBlock)

      val horizontalAlignment = Alignment.CenterHorizontally
      val verticalArrangement = Arrangement.Top
      // The top padding of L keeps the first item off the top edge while still letting content
      // scroll under it.
      val contentPadding = PaddingValues(
        top = AppDimens.LocalDimens.current.L
      )
      composerImpl.startReplaceGroup(453953562)
      // Every argument of ConversationListContent has to be checked here, or a stale callback stays
      // captured. onZoomUpdate and settingsViewState are left out because the item block does not
      // take them.
      val changedItems = composerImpl.changedInstance(onUndiscardWordClick) or
        (composerImpl.changedInstance(messages) or composerImpl.changedInstance(messagesById) or composerImpl.changed(zoomState) or
          composerImpl.changed(multipleSpeakers) or composerImpl.changed(removeEmptySpace) or toggleChanged or
          composerImpl.changedInstance(onItsMeClick) or composerImpl.changedInstance(onNotMeClick) or
          composerImpl.changedInstance(onDiscardWordClick)) or
        composerImpl.changedInstance(onEditWordClick) or composerImpl.changedInstance(onDeleteWordClick) or
        composerImpl.changedInstance(onEditMessageClick) or composerImpl.changedInstance(onVoiceMessageClick) or
        composerImpl.changedInstance(onHighlightMessageClick) or composerImpl.changedInstance(onAssignMessageClick) or
        composerImpl.changedInstance(onDeleteMessageClick)
      var items = composerImpl.rememberedValue()
      // Gets the zoom state object rather than its value. changed(zoomState) compares that object,
      // which is replaced only when the zoom slot is rebuilt, so a gesture writing a new zoom does
      // not rebuild the items.
      if (changedItems || items === empty) {
        items = ConversationListContent(
          messages, messagesById as Map<Any?, Any?>, multipleSpeakers, removeEmptySpace, onToggleViewMode as (Any?) -> Unit, onItsMeClick as (Any?) -> Unit,
          onNotMeClick as (Any?) -> Unit, onDiscardWordClick as (Any?) -> Unit, onUndiscardWordClick as (Any?) -> Unit, onEditWordClick as (Any?) -> Unit, onDeleteWordClick as (Any?) -> Unit,
          onEditMessageClick as (Any?) -> Unit, onVoiceMessageClick as (Any?) -> Unit, onHighlightMessageClick as (Any?) -> Unit, onAssignMessageClick as (Any?) -> Unit,
          onDeleteMessageClick as (Any?) -> Unit, zoomState
        )
        composerImpl.updateRememberedValue(items)
      }
      // The remembered object is cast to the item DSL receiver type and becomes the LazyColumn
      // content.
      val itemsBlock = items as LazyListScope.() -> Unit
      composerImpl.endReplaceGroup()
      // Positional arguments: modifier, state, contentPadding, reverseLayout = false, arrangement,
      // alignment. Items are therefore laid out from the top, and the newest message sits at the
      // end.
      LazyColumn(
        listModifier, listState, contentPadding, false, verticalArrangement, horizontalAlignment,
        userScrollEnabled = true, content = itemsBlock
      )

      // Keys for scrolling to the bottom when the latest messages change.
      val lastMessage = messages.lastOrNull() as MessageViewState?
      val lastMessageId = if (lastMessage != null) lastMessage.messageId.hashCode() else null
      // Second-to-last message, or null when there are fewer than two. For example, size 1 gives
      // null because 2 > 1, and size 3 gives index 1.
      val previousMessage = (if (2 > messages.size) null else messages[messages.size - 2]) as MessageViewState?
      val previousMessageId = if (previousMessage != null) previousMessage.messageId.hashCode() else null
      // Five keys compared by equals: the count, the last message, the inset, and hashed ids of
      // the last two messages. Any one changing cancels the running scroll job and starts a new
      // one.
      val effectKeys = arrayOf<Any?>(
        messages.size, messages.lastOrNull(), Dp(bottomPaddingDp), lastMessageId, previousMessageId
      )
      composerImpl.startReplaceGroup(454018643)
      val changedListStateForScroll = composerImpl.changed(listState)
      var scrollToBottom = composerImpl.rememberedValue()
      if (changedListStateForScroll || scrollToBottom === empty) {
        // Rebuilt only with a new listState. It is invoked as a function inside the effect, so it
        // must be callable with no arguments.
        scrollToBottom = ConditionalScrollJob(listState, showScrollButton as MutableState<Boolean>)
        composerImpl.updateRememberedValue(scrollToBottom)
      }
      val scrollToBottomBlock = scrollToBottom as ConditionalScrollJob
      composerImpl.endReplaceGroup()
      // The spread array selects the vararg overload of LaunchedEffect.
      LaunchedEffect(*effectKeys) { scrollToBottomBlock() }
      // Appears after a 500 ms delayed fade-in and fades out immediately when the flag turns
      // false.
      AnimatedVisibility(
        showScrollButton.value as Boolean,
        enter = fadeIn(tween(delayMillis = 500)),
        exit = fadeOut(),
      ) {
        // The scroll-to-bottom button: it scrolls to the last message and hides itself.
        Box(
          Modifier.fillMaxSize().padding(
            end = AppDimens.LocalDimens.current.L,
            bottom = AppDimens.LocalDimens.current.ConversationMessageListMicPaddingBottom
          ),
          contentAlignment = Alignment.BottomEnd
        ) {
          // Each click builds a fresh ScrollToEndJob and runs it in a new coroutine of the
          // remembered scope. That coroutine is cancelled if messageList leaves composition.
          SmallFloatingActionButton(onClick = {
            coroutineScope.launch { ScrollToEndJob(listState, showScrollButton as MutableState<Boolean>)() }
          }) {
            // With a null contentDescription, the icon is not announced by accessibility services.
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
          }
        }
      }
      }
    }
  } // ..messageList()

} // ..ConversationScreens
