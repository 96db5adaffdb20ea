package app.conversation2

import androidx.compose.foundation.layout.FillElement
import audio.AudioControls
import common.ScopedComposable
import placeholder.ConversationPlaceholder
import app.viewstate.SettingsViewState
import ui.state.AudioViewState
import ui.state.ConversationViewState
import ui.state.MessageViewState
import ui.state.SpeakersViewState
import state.ViewMode
import theme.Colors
import theme.Dimens
import theme.Durations
import theme.ThemeLocals
import ui.ActionAdapter
import ui.SoundIndicatorColor
import ui.ValueCallback

@Suppress("ObjectPropertyName")
object ConversationScreens {
  const val noFlags = 0

  /**
   * Built from 5 seconds via Jc.c_2.SECONDS.
   */
  @JvmField
  val timeoutNanos: Long = Jc.a_2.d(Y4.n_2.O(5, Jc.c_2.SECONDS))

  /**
   * Top-level conversation layout. It animates the top padding between 0 in FULL mode and the
   * compact top padding, then hands every other input to conversationContent.
   */
  @JvmStatic
  fun conversationScreen(
    modifier: r0.q_2,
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
    composer: f0.m,
    changed: Int,
    changed1: Int,
    changed2: Int,
  ) {
    val composerImpl = composer as f0.r
    composerImpl.T(-836784518)
    // Each parameter owns a 3-bit slot in changed, changed1 or changed2, with at most ten slots
    // per Int starting at bit 1. Slot i covers the bits of 7 shl (3i + 1). A slot the caller left
    // at 0 is filled here: with the larger constant (4, 32, 256, ...) when the composerImpl check
    // returns true, otherwise with the smaller one (2, 16, 128, ...). Bit 0 is never filled here.
    var dirty = changed
    if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.f(modifier)) 4 else 2)
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.f(viewState)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.f(settingsViewState)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.f(audioState)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composerImpl.f(soundIndicatorColor)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (composerImpl.f(mode)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (composerImpl.f(speakersState)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) dirty = dirty or (if (composerImpl.h(onCancelBannerClick)) 8388608 else 4194304)
    if ((changed and 0x6000000) == 0) dirty = dirty or (if (composerImpl.h(onScheduleScribeRequestClick)) 67108864 else 33554432)
    if ((changed and 0x30000000) == 0) dirty = dirty or (if (composerImpl.h(onAddMoreTime)) 536870912 else 268435456)

    var dirty1 = changed1
    if ((changed1 and 6) == 0) dirty1 = dirty1 or (if (composerImpl.h(onToggleViewMode)) 4 else 2)
    if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composerImpl.h(onAskPermissionClick)) 32 else 16)
    if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composerImpl.h(onItsMeClick)) 256 else 128)
    if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composerImpl.h(onNotMeClick)) 2048 else 1024)
    if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDiscardWordClick)) 16384 else 8192)
    if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onUndiscardWordClick)) 131072 else 65536)
    if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onEditWordClick)) 1048576 else 524288)
    if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDeleteWordClick)) 8388608 else 4194304)
    if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onEditMessageClick)) 67108864 else 33554432)
    if ((changed1 and 0x30000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onVoiceMessageClick)) 536870912 else 268435456)

    // dirty2 has seven slots, so its skip mask 0x92493 covers bit 0 plus the 2-bit of slots 0 to
    // 6. The expected value 599186 is 0x92492, which means bit 0 is clear and every slot holds the
    // smaller, unchanged pattern. Adding a parameter means widening both constants.
    var dirty2 = changed2
    if ((changed2 and 6) == 0) dirty2 = dirty2 or (if (composerImpl.h(onHighlightMessageClick)) 4 else 2)
    if ((changed2 and 0x30) == 0) dirty2 = dirty2 or (if (composerImpl.h(onAssignMessageClick)) 32 else 16)
    if ((changed2 and 0x180) == 0) dirty2 = dirty2 or (if (composerImpl.h(onDeleteMessageClick)) 256 else 128)
    if ((changed2 and 0xc00) == 0) dirty2 = dirty2 or (if (composerImpl.h(onZoomUpdate)) 2048 else 1024)
    if ((changed2 and 0x6000) == 0) dirty2 = dirty2 or (if (composerImpl.h(getMicIntensity)) 16384 else 8192)
    if ((changed2 and 0x30000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onAudioInputClick)) 131072 else 65536)
    if ((changed2 and 0x180000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onPauseClick)) 1048576 else 524288)

    // Skip when no input changed since the last composition.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
      (dirty2 and 0x92493) == 599186 && composerImpl.y()
    ) {
      composerImpl.L()
    } else {
      composerImpl.R(865310168)
      // In FULL mode the content starts at the very top. Every other mode reserves the theme's
      // compact top padding.
      val topPadding = if (mode == ViewMode.FULL) 0f
      else (composerImpl.k(ThemeLocals.LocalDimens) as Dimens).compactTopPadding
      composerImpl.p(false)
      val animatedTopPadding = y.h_2.c(
        o1.e_2(topPadding),
        y.E0_2.c,
        y.e_2.r(1, y.e_2.t((composerImpl.k(ThemeLocals.LocalDurations) as Durations).animationMillis, 0, null, 6), 0, 12),
        null,
        "Update padding",
        null,
        composerImpl,
        24576,
        40
      )
      val contentModifier = androidx.compose.foundation.layout.a_2.o(
        modifier.h(androidx.compose.foundation.layout.c_2.c),
        0.0f, (animatedTopPadding.value as o1.e_2).a, 0.0f, 0.0f, 13
      )
      val isConversationRequestVisible = !viewState.conversationRequestHidden
      val areBothMicPermissionsGranted = !viewState.micPermissionMissing
      // conversationContent orders its parameters differently, so every slot has to be moved to
      // the callee's position. For example, speakersState is slot 6 here (0x380000), and (dirty
      // shr 9) and 0x1c00 moves it to slot 3. audioState goes from slot 3 to slot 4 through
      // shifted (shl 3).
      val shifted = dirty shl 3
      val shifted1 = dirty1 shl 6
      val shifted2 = dirty2 shl 6
      // The callee's slot 0 (the derived contentModifier) and slots 7 and 8 (the two derived
      // booleans) are passed as 0, so the callee compares them itself. onToggleViewMode (dirty1
      // slot 0) becomes callee slot 3 of the second mask via shl 9, and onAskPermissionClick goes
      // from slot 1 to slot 2.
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
        composerImpl,
        (dirty and 0x3f0) or ((dirty shr 9) and 0x1c00) or (shifted and 0xe000) or (shifted and 0x70000) or
          (shifted and 0x380000) or ((dirty shl 6) and 0x70000000),
        ((dirty shr 24) and 0x7e) or ((dirty1 shl 3) and 0x380) or ((dirty1 shl 9) and 0x1c00) or
          (shifted1 and 0xe000) or (shifted1 and 0x70000) or (shifted1 and 0x380000) or (0x1c00000 and shifted1) or
          (0xe000000 and shifted1) or (shifted1 and 0x70000000),
        ((dirty1 shr 24) and 0x7e) or (shifted2 and 0x380) or (shifted2 and 0x1c00) or (shifted2 and 0xe000) or
          (shifted2 and 0x70000) or (shifted2 and 0x380000) or (0x1c00000 and shifted2) or (shifted2 and 0xe000000),
      )
    }
    // The restart object captures every parameter together with the incoming changed, changed1 and
    // changed2, not dirty, so a rerun starts from the caller's masks.
    val scope = composerImpl.s()
    if (scope != null) {
      scope.d = ConversationBody(
        modifier, viewState, settingsViewState, audioState, soundIndicatorColor, mode,
        speakersState, onCancelBannerClick, onScheduleScribeRequestClick, onAddMoreTime, onToggleViewMode,
        onAskPermissionClick, onItsMeClick, onNotMeClick, onDiscardWordClick, onUndiscardWordClick,
        onEditWordClick, onDeleteWordClick, onEditMessageClick, onVoiceMessageClick,
        onHighlightMessageClick, onAssignMessageClick, onDeleteMessageClick, onZoomUpdate, getMicIntensity,
        onAudioInputClick, onPauseClick, changed, changed1, changed2
      )
    }
  } // ..conversationScreen()

  /**
   * Lays out the banner, then an inner box pushed down by the banner's reported height, holding
   * either the placeholder or the message list. The audio controls are placed last, in the outer
   * box's scope.
   */
  @JvmStatic
  fun conversationContent(
    modifier: r0.q_2,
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
    composer: f0.m,
    changed: Int,
    changed1: Int,
    changed2: Int,
  ) {
    val composerImpl = composer as f0.r
    composerImpl.T(-464620380)
    var dirty = changed
    if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.f(modifier)) 4 else 2)
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.f(conversationViewState)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.f(settingsViewState)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.f(speakersState)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composerImpl.f(audioState)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (composerImpl.f(soundIndicatorColor)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (composerImpl.f(mode)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) dirty = dirty or (if (composerImpl.g(isConversationRequestVisible)) 8388608 else 4194304)
    if ((changed and 0x6000000) == 0) dirty = dirty or (if (composerImpl.g(areBothMicPermissionsGranted)) 67108864 else 33554432)
    if ((changed and 0x30000000) == 0) dirty = dirty or (if (composerImpl.h(onCancelBannerClick)) 536870912 else 268435456)

    var dirty1 = changed1
    if ((changed1 and 6) == 0) dirty1 = dirty1 or (if (composerImpl.h(onScheduleScribeRequestClick)) 4 else 2)
    if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composerImpl.h(onAddMoreTime)) 32 else 16)
    if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composerImpl.h(onAskPermissionClick)) 256 else 128)
    if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composerImpl.h(onToggleViewMode)) 2048 else 1024)
    if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onItsMeClick)) 16384 else 8192)
    if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onNotMeClick)) 131072 else 65536)
    if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDiscardWordClick)) 1048576 else 524288)
    if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onUndiscardWordClick)) 8388608 else 4194304)
    if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onEditWordClick)) 67108864 else 33554432)
    if ((changed1 and 0x30000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDeleteWordClick)) 536870912 else 268435456)

    // Nine slots here: the mask 0x2492493 and the expected value 38347922 (0x2492492) check bit 0
    // and slots 0 to 8.
    var dirty2 = changed2
    if ((changed2 and 6) == 0) dirty2 = dirty2 or (if (composerImpl.h(onEditMessageClick)) 4 else 2)
    if ((changed2 and 0x30) == 0) dirty2 = dirty2 or (if (composerImpl.h(onVoiceMessageClick)) 32 else 16)
    if ((changed2 and 0x180) == 0) dirty2 = dirty2 or (if (composerImpl.h(onHighlightMessageClick)) 256 else 128)
    if ((changed2 and 0xc00) == 0) dirty2 = dirty2 or (if (composerImpl.h(onAssignMessageClick)) 2048 else 1024)
    if ((changed2 and 0x6000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onDeleteMessageClick)) 16384 else 8192)
    if ((changed2 and 0x30000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onZoomUpdate)) 131072 else 65536)
    if ((changed2 and 0x180000) == 0) dirty2 = dirty2 or (if (composerImpl.h(getMicIntensity)) 1048576 else 524288)
    if ((changed2 and 0xc00000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onAudioInputClick)) 8388608 else 4194304)
    if ((changed2 and 0x6000000) == 0) dirty2 = dirty2 or (if (composerImpl.h(onPauseClick)) 67108864 else 33554432)

    // Skip when no input changed since the last composition.
    if ((dirty and 0x12492493) == 306783378 && (0x12492493 and dirty1) == 306783378 &&
      (dirty2 and 0x2492493) == 38347922 && composerImpl.y()
    ) {
      composerImpl.L()
    } else {
      composerImpl.R(912165033)
      // Created once, at 0 dp. After that it changes only through onBannerHeightChange, which the
      // banner receives below.
      var bannerHeightValue = composerImpl.H()
      val empty = f0.l.a
      if (bannerHeightValue === empty) {
        bannerHeightValue = f0.d_2.Q(o1.e_2(0f), f0.S_2.f)
        composerImpl.b0(bannerHeightValue)
      }
      val bannerHeight = bannerHeightValue as f0.a0_2<*>
      composerImpl.p(false)
      // Reading the value here makes every reported banner height a new target for the padding
      // animation.
      val bannerHeightDp = (bannerHeight.value as o1.e_2).a
      val animatedBannerHeight = y.h_2.c(
        o1.e_2(bannerHeightDp),
        y.E0_2.c,
        y.e_2.r(1, y.e_2.t((composerImpl.k(ThemeLocals.LocalDurations) as Durations).animationMillis, 0, null, 6), 0, 12),
        null,
        "Update padding",
        null,
        composerImpl,
        24576,
        40
      )

      // Rebuilt, and therefore reset to !hasMessages, whenever the check on hasMessages returns
      // true. Until then, any writes made through the effects that receive showPlaceholder
      // persist.
      composerImpl.R(912177390)
      val changedHasMessages = composerImpl.g(conversationViewState.hasMessages)
      var placeholderValue = composerImpl.H()
      if (changedHasMessages || placeholderValue === empty) {
        placeholderValue = f0.d_2.Q(!conversationViewState.hasMessages, f0.S_2.f)
        composerImpl.b0(placeholderValue)
      }
      val showPlaceholder = placeholderValue as f0.a0_2<*>
      composerImpl.p(false)

      val messages = conversationViewState.messages
      val trackedMessage = gb.n_2.y0(messages)
      composerImpl.R(912183871)
      // 2048 is the changed pattern of dirty1 slot 3, which is onToggleViewMode.
      val toggleViewModeChanged = (dirty1 and 0x1c00) == 2048
      // 32 marks conversationViewState (slot 1) as changed. The effect block captures that state,
      // onToggleViewMode and showPlaceholder, so a change in any of them rebuilds it.
      val changedMessagesEffect =
        (composerImpl.f(showPlaceholder) or ((dirty and 0x70) == 32)) or toggleViewModeChanged
      var messagesEffect = composerImpl.H()
      if (changedMessagesEffect || messagesEffect === empty) {
        messagesEffect = MessagesChangedEffect(conversationViewState, onToggleViewMode, showPlaceholder, null)
        composerImpl.b0(messagesEffect)
      }
      val messagesEffectBlock = messagesEffect as Function2<*, *, *>
      composerImpl.p(false)
      f0.d_2.h(messages, trackedMessage, messagesEffectBlock, composerImpl)

      val placeholderShown = showPlaceholder.value as Boolean
      val isRecording = audioState.isRecording
      composerImpl.R(912190828)
      // 1048576 marks mode (slot 6) as changed, and 16384 marks audioState (slot 4). Together with
      // showPlaceholder and onToggleViewMode, these are exactly what ViewModeEffect captures.
      val changedViewModeEffect = ((dirty and 0x380000) == 1048576) or composerImpl.f(showPlaceholder) or
        ((dirty and 0xe000) == 16384) or toggleViewModeChanged
      var viewModeEffect = composerImpl.H()
      if (changedViewModeEffect || viewModeEffect === empty) {
        viewModeEffect = ViewModeEffect(mode, showPlaceholder, audioState, onToggleViewMode, null)
        composerImpl.b0(viewModeEffect)
      }
      val viewModeEffectBlock = viewModeEffect as Function2<*, *, *>
      composerImpl.p(false)
      // Shifting right by 18 moves isConversationRequestVisible and areBothMicPermissionsGranted
      // from slots 7 and 8 to slots 1 and 2 of the placeholder's mask, once it is masked with
      // 0x3f0.
      val placeholderFlags = dirty shr 18
      f0.d_2.g(mode, placeholderShown, isRecording, viewModeEffectBlock, composerImpl)

      // Outer box.
      val dimensLocal = ThemeLocals.LocalDimens
      val paddedModifier = com.google.firestore.v1.K_2.t(modifier, (composerImpl.k(dimensLocal) as Dimens).screenPadding)
      val colorsLocal = ThemeLocals.LocalColors
      val background = (composerImpl.k(colorsLocal) as Colors).background
      val rectangleShape = y0.U_2.a
      val boxModifier = androidx.compose.foundation.a_2.b(paddedModifier, background, rectangleShape)
      val measurePolicy = H.t_2.e(r0.b_2.b, false)
      val compositeKeyHash = composerImpl.P
      val localMap = composerImpl.m()
      val materializedModifier = r0.a_2.d(composerImpl, boxModifier)
      val nodeFactory = Q0.j_2.b
      composerImpl.V()
      if (composerImpl.O) {
        composerImpl.l(nodeFactory)
      } else {
        composerImpl.e0()
      }
      val setMeasurePolicy = Q0.j_2.f
      f0.d_2.X(composerImpl, measurePolicy, setMeasurePolicy)
      val setLocalMap = Q0.j_2.e
      f0.d_2.X(composerImpl, localMap, setLocalMap)
      val setCompositeKeyHash = Q0.j_2.g
      if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
        s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
      }
      val setModifier = Q0.j_2.d
      f0.d_2.X(composerImpl, materializedModifier, setModifier)
      val boxScope = androidx.compose.foundation.layout.b_2.a

      composerImpl.R(-1123572962)
      var bannerHeightCallback = composerImpl.H()
      if (bannerHeightCallback === empty) {
        // Remembered once and never replaced, so the banner always receives the same callback
        // instance.
        bannerHeightCallback = ValueCallback(bannerHeight, 11)
        composerImpl.b0(bannerHeightCallback)
      }
      val onBannerHeightChange = bannerHeightCallback as Function1<*, *>
      composerImpl.p(false)
      // onCancelBannerClick moves from dirty slot 9 to slot 2 through (dirty shr 21).
      // onScheduleScribeRequestClick and onAddMoreTime move from dirty1 slots 0 and 1 to slots 3
      // and 4 through shl 9. Slot 5 (onBannerHeightChange) gets 0x30000, with both low bits set,
      // because that callback never changes. Slots 0 and 1 (banner and bannerState) are left at 0.
      val bannerFlags = dirty1 shl 9
      ConversationBanner.conversationBanner(
        conversationViewState.banner,
        conversationViewState.bannerState,
        onCancelBannerClick,
        onScheduleScribeRequestClick,
        onAddMoreTime,
        onBannerHeightChange,
        composerImpl,
        ((dirty shr 21) and 0x380) or 0x30000 or (bannerFlags and 0x1c00) or (bannerFlags and 0xe000)
      )

      // Inner box, placed below the banner.
      val companion = r0.n_2.a
      // The inner box starts at the animated banner height, so the content slides along whenever
      // the banner grows or shrinks.
      val innerModifier = androidx.compose.foundation.a_2.b(
        com.google.firestore.v1.K_2.t(
          androidx.compose.foundation.layout.a_2.o(
            companion, 0.0f, (animatedBannerHeight.value as o1.e_2).a, 0.0f, 0.0f, 13
          ).h(androidx.compose.foundation.layout.c_2.c),
          (composerImpl.k(dimensLocal) as Dimens).screenPadding
        ),
        (composerImpl.k(colorsLocal) as Colors).background,
        rectangleShape
      )
      val innerMeasurePolicy = H.t_2.e(r0.b_2.a, false)
      val innerKeyHash = composerImpl.P
      val innerLocalMap = composerImpl.m()
      val innerMaterializedModifier = r0.a_2.d(composerImpl, innerModifier)
      composerImpl.V()
      if (composerImpl.O) {
        composerImpl.l(nodeFactory)
      } else {
        composerImpl.e0()
      }
      f0.d_2.X(composerImpl, innerMeasurePolicy, setMeasurePolicy)
      f0.d_2.X(composerImpl, innerLocalMap, setLocalMap)
      if (composerImpl.O || composerImpl.H() != innerKeyHash) {
        s9.a_2.p(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
      }
      f0.d_2.X(composerImpl, innerMaterializedModifier, setModifier)
      if (showPlaceholder.value as Boolean) {
        composerImpl.R(-1654907761)
        composerImpl.R(-1654904755)
        val interactionValue = composerImpl.H()
        val interactionSource = (if (interactionValue === empty) E3.a_2.e(composerImpl) else interactionValue) as G.j_2
        composerImpl.p(false)
        composerImpl.R(-1654901204)
        var toggleAction = composerImpl.H()
        // Rebuilt only when onToggleViewMode changed, so the placeholder's click action always
        // calls the current callback.
        if (toggleViewModeChanged || toggleAction === empty) {
          toggleAction = ActionAdapter(onToggleViewMode, 18)
          composerImpl.b0(toggleAction)
        }
        val onPlaceholderClick = toggleAction as Function0<*>
        composerImpl.p(false)
        // Slot 0 is left at 0 because the clickable modifier is a new object on every composition.
        // onAskPermissionClick moves from dirty1 slot 2 to slot 3.
        ConversationPlaceholder.conversationPlaceholder(
          androidx.compose.foundation.a_2.d(companion, interactionSource, null, false, null, onPlaceholderClick, 28),
          isConversationRequestVisible,
          areBothMicPermissionsGranted,
          onAskPermissionClick,
          composerImpl,
          (placeholderFlags and 0x3f0) or ((dirty1 shl 3) and 0x1c00)
        )
        composerImpl.p(false)
      } else {
        composerImpl.R(-1654893003)
        // The value 6 marks slot 0 with both low bits set, because companion is a constant
        // modifier. settingsViewState moves from slot 2 to slot 1. messages, speakers and
        // removeEmptySpace are left at 0 and compared by messageList. dirty1 slots 3 to 7 shift up
        // two slots, and dirty1 slots 8 and 9 become slots 0 and 1 of the second mask.
        val listFlags = dirty1 shl 6
        val listFlags1 = dirty2 shl 6
        val speakers = speakersState.speakers
        val removeEmptySpace = conversationViewState.removeEmptySpace
        // speakersState.speakers is passed as messagesById. Its size decides multipleSpeakers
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
          composerImpl,
          ((dirty shr 3) and 0x70) or 6 or (listFlags and 0x70000) or (listFlags and 0x380000) or
            (listFlags and 0x1c00000) or (0xe000000 and listFlags) or (listFlags and 0x70000000),
          ((dirty1 shr 24) and 0x7e) or (listFlags1 and 0x380) or (listFlags1 and 0x1c00) or (listFlags1 and 0xe000) or
            (listFlags1 and 0x70000) or (listFlags1 and 0x380000) or (listFlags1 and 0x1c00000)
        )
        composerImpl.p(false)
      }
      composerImpl.p(true)
      // The controls receive false as long as the placeholder is showing. Their mask keeps
      // soundIndicatorColor in slot 5 and the three audio callbacks in slots 6 to 8. It moves mode
      // to slot 1, audioState to slot 2 and settingsViewState to slot 3, and leaves the aligned
      // modifier and the boolean at 0.
      AudioControls.audioControls(
        boxScope.a(companion, r0.b_2.i),
        mode,
        audioState,
        settingsViewState,
        !(showPlaceholder.value as Boolean),
        soundIndicatorColor,
        getMicIntensity,
        onAudioInputClick,
        onPauseClick,
        composerImpl,
        ((dirty shr 15) and 0x70) or ((dirty shr 6) and 0x380) or ((dirty shl 3) and 0x1c00) or (dirty and 0x70000) or
          (dirty2 and 0x380000) or (dirty2 and 0x1c00000) or (dirty2 and 0xe000000)
      )
      composerImpl.p(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
      scope.d = ConversationBodyWithFlags(
        modifier, conversationViewState, settingsViewState, speakersState, audioState,
        soundIndicatorColor, mode, isConversationRequestVisible, areBothMicPermissionsGranted, onCancelBannerClick,
        onScheduleScribeRequestClick, onAddMoreTime, onAskPermissionClick, onToggleViewMode, onItsMeClick,
        onNotMeClick, onDiscardWordClick, onUndiscardWordClick, onEditWordClick, onDeleteWordClick,
        onEditMessageClick, onVoiceMessageClick, onHighlightMessageClick, onAssignMessageClick,
        onDeleteMessageClick, onZoomUpdate, getMicIntensity, onAudioInputClick, onPauseClick,
        changed, changed1, changed2
      )
    }
  }

  /**
   * Scrollable message list, with gestures for toggling the view mode, zooming and recording the
   * last interaction time, plus a scroll-to-bottom button. messagesById is only used for its size
   * and as a key, and it is passed into the item block.
   */
  @JvmStatic
  fun messageList(
    modifier: r0.q_2,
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
    composer: f0.m,
    changed: Int,
    changed1: Int,
  ) {
    val composerImpl = composer as f0.r
    composerImpl.T(-705166780)
    var dirty = changed
    if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.f(modifier)) 4 else 2)
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.f(settingsViewState)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.h(messages)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.h(messagesById)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composerImpl.g(removeEmptySpace)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (composerImpl.h(onToggleViewMode)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (composerImpl.h(onItsMeClick)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) dirty = dirty or (if (composerImpl.h(onNotMeClick)) 8388608 else 4194304)
    if ((changed and 0x6000000) == 0) dirty = dirty or (if (composerImpl.h(onDiscardWordClick)) 67108864 else 33554432)
    if ((changed and 0x30000000) == 0) dirty = dirty or (if (composerImpl.h(onUndiscardWordClick)) 536870912 else 268435456)

    // Eight slots here: the mask 0x492493 and the expected value 4793490 (0x492492) check bit 0
    // and slots 0 to 7.
    var dirty1 = changed1
    if ((changed1 and 6) == 0) dirty1 = dirty1 or (if (composerImpl.h(onEditWordClick)) 4 else 2)
    if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDeleteWordClick)) 32 else 16)
    if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composerImpl.h(onEditMessageClick)) 256 else 128)
    if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composerImpl.h(onVoiceMessageClick)) 2048 else 1024)
    if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onHighlightMessageClick)) 16384 else 8192)
    if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onAssignMessageClick)) 131072 else 65536)
    if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onDeleteMessageClick)) 1048576 else 524288)
    if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onZoomUpdate)) 8388608 else 4194304)

    // Skip when no input changed since the last composition.
    if ((dirty and 0x12492493) == 306783378 && (0x492493 and dirty1) == 4793490 && composerImpl.y()) {
      composerImpl.L()
    } else {
      val scopeValue = composerImpl.H()
      val empty = f0.l.a
      val coroutineScope = ((if (scopeValue === empty) Z9.b_2.o(f0.d_2.C(composerImpl), composerImpl) else scopeValue) as f0.y_2).a
      val listState = I.H_2.a(0, composerImpl, 0, 3)
      composerImpl.R(-2022020562)
      var scrollButtonValue = composerImpl.H()
      val policy = f0.S_2.f
      if (scrollButtonValue === empty) {
        // The scroll button starts hidden. Only the effects given showScrollButton change it.
        scrollButtonValue = f0.d_2.Q(false, policy)
        composerImpl.b0(scrollButtonValue)
      }
      val showScrollButton = scrollButtonValue as f0.a0_2<*>
      var lastInteractionValue = f0.n_2.f(composerImpl, false, -2022018421)
      if (lastInteractionValue === empty) {
        // Starts at 0L until InteractionTimeGestures writes into it.
        lastInteractionValue = f0.d_2.Q(0L, policy)
        composerImpl.b0(lastInteractionValue)
      }
      val lastInteraction = lastInteractionValue as f0.a0_2<*>
      composerImpl.p(false)
      val lastInteractionTime: Long = (lastInteraction.value as Number).toLong()
      composerImpl.R(-2022016060)
      val changedListState = composerImpl.f(listState)
      var scrollButtonEffect = composerImpl.H()
      if (changedListState || scrollButtonEffect === empty) {
        scrollButtonEffect = ScrollButtonVisibilityEffect(listState, showScrollButton, null)
        composerImpl.b0(scrollButtonEffect)
      }
      val scrollButtonEffectBlock = scrollButtonEffect as Function2<*, *, *>
      composerImpl.p(false)
      f0.d_2.f(composerImpl, lastInteractionTime, scrollButtonEffectBlock)

      // Zero or one entry means single-speaker rendering.
      val multipleSpeakers = messagesById.size > 1
      val bottomInset = (composerImpl.k(ThemeLocals.LocalInsets) as H.t0_2).a()
      val bottomPadding = t5.a_2.c0(o1.e_2(bottomInset), o1.e_2(0f)) as o1.e_2
      val fillModifier = H.e_2.h(modifier)
      val bottomPaddingDp = bottomPadding.a
      val boxModifier = androidx.compose.foundation.layout.a_2.o(fillModifier, 0.0f, 0.0f, 0.0f, bottomPaddingDp, 7)
      val measurePolicy = H.t_2.e(r0.b_2.a, false)
      val compositeKeyHash = composerImpl.P
      val localMap = composerImpl.m()
      val materializedModifier = r0.a_2.d(composerImpl, boxModifier)
      val nodeFactory = Q0.j_2.b
      composerImpl.V()
      if (composerImpl.O) {
        composerImpl.l(nodeFactory)
      } else {
        composerImpl.e0()
      }
      f0.d_2.X(composerImpl, measurePolicy, Q0.j_2.f)
      f0.d_2.X(composerImpl, localMap, Q0.j_2.e)
      val setCompositeKeyHash = Q0.j_2.g
      if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
        s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
      }
      f0.d_2.X(composerImpl, materializedModifier, Q0.j_2.d)

      val zoom = settingsViewState.zoom
      composerImpl.R(453880190)
      val changedZoom = composerImpl.c(zoom)
      var zoomValue = composerImpl.H()
      if (changedZoom || zoomValue === empty) {
        // Rebuilt from settingsViewState.zoom whenever that check returns true, so a zoom set
        // through gestures lasts only until the settings zoom changes.
        zoomValue = f0.d_2.Q(settingsViewState.zoom, policy)
        composerImpl.b0(zoomValue)
      }
      val zoomState = zoomValue as f0.a0_2<*>
      composerImpl.p(false)

      // Pointer input handlers of the list.
      val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
      val unit = app.coroutine.lazy.C_2.a
      composerImpl.R(453886837)
      val toggleFlags = dirty and 0x30000
      var toggleGestures = composerImpl.H()
      // 131072 is the changed pattern of slot 5, which is onToggleViewMode.
      if (toggleFlags == 131072 || toggleGestures === empty) {
        toggleGestures = ToggleViewModeGestures(onToggleViewMode, null)
        composerImpl.b0(toggleGestures)
      }
      val toggleGesturesBlock = toggleGestures as Function2<*, *, *>
      composerImpl.p(false)
      val toggleModifier = K0.x_2.a(fillMaxSize, unit, toggleGesturesBlock)
      composerImpl.R(453895049)
      // 8388608 marks dirty1 slot 7 (onZoomUpdate) as changed. The gesture block captures both
      // that callback and zoomState.
      val changedZoomGestures = ((dirty1 and 0x1c00000) == 8388608) or composerImpl.f(zoomState)
      var zoomGestures = composerImpl.H()
      if (changedZoomGestures || zoomGestures === empty) {
        zoomGestures = ZoomGestures(zoomState, null, onZoomUpdate)
        composerImpl.b0(zoomGestures)
      }
      val zoomGesturesBlock = zoomGestures as Function2<*, *, *>
      composerImpl.p(false)
      val zoomModifier = K0.x_2.a(toggleModifier, unit, zoomGesturesBlock)
      composerImpl.R(453920672)
      var interactionGestures = composerImpl.H()
      // Created once. It captures only lastInteraction, which never changes identity.
      if (interactionGestures === empty) {
        interactionGestures = InteractionTimeGestures(lastInteraction, null)
        composerImpl.b0(interactionGestures)
      }
      val interactionGesturesBlock = interactionGestures as Function2<*, *, *>
      composerImpl.p(false)
      val listModifier = K0.x_2.a(zoomModifier, unit, interactionGesturesBlock)

      val horizontalAlignment = r0.b_2.F
      val verticalArrangement = H.n_2.c
      val contentPadding = androidx.compose.foundation.layout.a_2.c(
        0.0f, (composerImpl.k(ThemeLocals.LocalDimens) as Dimens).listTopPadding, 0.0f, 0.0f, 13
      )
      composerImpl.R(453953562)
      // Every argument of MessageListItems has to be checked here, or a stale callback stays
      // captured. onZoomUpdate and settingsViewState are left out because the item block does not
      // take them. 536870912 marks slot 9 (onUndiscardWordClick) as changed.
      val changedItems = ((dirty and 0x70000000) == 536870912) or
        (composerImpl.h(messages) or composerImpl.h(messagesById) or composerImpl.f(zoomState) or
          composerImpl.g(multipleSpeakers) or ((dirty and 0xe000) == 16384) or (toggleFlags == 131072) or
          ((dirty and 0x380000) == 1048576) or ((0x1c00000 and dirty) == 8388608) or
          ((0xe000000 and dirty) == 67108864)) or
        ((dirty1 and 0xe) == 4) or ((dirty1 and 0x70) == 32) or ((dirty1 and 0x380) == 256) or
        ((dirty1 and 0x1c00) == 2048) or ((dirty1 and 0xe000) == 16384) or ((0x70000 and dirty1) == 131072) or
        ((dirty1 and 0x380000) == 1048576)
      var items = composerImpl.H()
      if (changedItems || items === empty) {
        items = MessageListItems(
          messages, messagesById, multipleSpeakers, removeEmptySpace, onToggleViewMode, onItsMeClick,
          onNotMeClick, onDiscardWordClick, onUndiscardWordClick, onEditWordClick, onDeleteWordClick,
          onEditMessageClick, onVoiceMessageClick, onHighlightMessageClick, onAssignMessageClick,
          onDeleteMessageClick, zoomState
        )
        composerImpl.b0(items)
      }
      val itemsBlock = items as Function1<*, *>
      composerImpl.p(false)
      android.support.v4.media.session.b_2.c(
        listModifier, listState, contentPadding, false, verticalArrangement, horizontalAlignment, null, true,
        itemsBlock, composerImpl, 12807168, 64
      )

      // Keys for scrolling to the bottom when the latest messages change.
      val lastMessage = gb.n_2.G0(messages) as MessageViewState?
      val lastMessageId = if (lastMessage != null) lastMessage.id.hashCode() else null
      // With fewer than two messages this is null. With three, it is messages[1]. A non-null
      // element that is not a MessageViewState fails the cast.
      val previousMessage = (if (2 > messages.size) null else messages[messages.size - 2]) as MessageViewState?
      val previousMessageId = if (previousMessage != null) previousMessage.id.hashCode() else null
      // Any of the following changes these keys: appending a message, replacing the last one,
      // changing either of the last two ids, or changing the bottom padding.
      val effectKeys = arrayOf<Any?>(
        messages.size, gb.n_2.G0(messages), o1.e_2(bottomPaddingDp), lastMessageId, previousMessageId
      )
      composerImpl.R(454018643)
      val changedListStateForScroll = composerImpl.f(listState)
      var scrollToBottom = composerImpl.H()
      // The block is rebuilt only for a new listState, so it must not capture any other value that
      // changes.
      if (changedListStateForScroll || scrollToBottom === empty) {
        scrollToBottom = ScrollToBottomEffect(listState, showScrollButton, null)
        composerImpl.b0(scrollToBottom)
      }
      val scrollToBottomBlock = scrollToBottom as Function2<*, *, *>
      composerImpl.p(false)
      f0.d_2.i(effectKeys, scrollToBottomBlock, composerImpl)
      androidx.compose.animation.a_2.d(
        showScrollButton.value as Boolean,
        null,
        x.C_2.e(y.e_2.t(0, 500, null, 5), 0.0f, 2),
        x.C_2.f(null, 3),
        null,
        n0.b_2.b(-924532314, ScopedComposable(coroutineScope, 9, listState, showScrollButton), composerImpl),
        composerImpl,
        200064,
        18
      )
      composerImpl.p(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
      scope.d = ConversationFooter(
        modifier, settingsViewState, messages, messagesById, removeEmptySpace, onToggleViewMode, onItsMeClick,
        onNotMeClick, onDiscardWordClick, onUndiscardWordClick, onEditWordClick, onDeleteWordClick,
        onEditMessageClick, onVoiceMessageClick, onHighlightMessageClick, onAssignMessageClick,
        onDeleteMessageClick, onZoomUpdate, changed, changed1
      )
    }
  } // ..messageList()

} // ..ConversationScreens
