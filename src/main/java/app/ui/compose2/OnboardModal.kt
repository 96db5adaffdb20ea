package app.ui.compose2

import U.N2_2
import androidx.compose.foundation.layout.c_2
import app.ui.compose.CommonComposables
import app.ui.compose.EventInvoker
import app.ui.compose.SharedComposables
import app.ui.theme.AppColors
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.ThemeLocals
import f0.l
import f0.m
import f0.r
import r0.n_2

/** Contents of the onboarding modals; [kind] selects which set of options is shown. */
class OnboardModal(
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 3 draw option sets. Any other value, including a negative one, takes the last
        // branch and draws the modal layout around kind 3.
        when (kind) {
            0 -> {
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                // The skip test needs bit 0x10 set and bit 0x01 clear. For example, 16 may skip if
                // composer.y() agrees, while 17 always runs the body.
                if ((flags and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val impl = composer as r
                    impl.R(1314361931)
                    val handler = onAction
                    // Rebuilt when composer.f reports that onAction changed, or when the read-back
                    // value is `empty`.
                    val changed = impl.f(handler)
                    var firstAction = impl.H()
                    val empty = l.a
                    if (changed || firstAction === empty) {
                        firstAction = EventInvoker(handler, 8)
                        impl.b0(firstAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(2131952862, null, 2131231109, 0.0f, firstAction as () -> Unit, impl, 0, 10)
                    // Both buttons wrap the same onAction, so only the EventInvoker codes 8 and 9
                    // tell them apart.
                    impl.R(1314369578)
                    val changedAgain = impl.f(handler)
                    var secondAction = impl.H()
                    if (changedAgain || secondAction === empty) {
                        secondAction = EventInvoker(handler, 9)
                        impl.b0(secondAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(2131952863, null, 2131231094, 0.0f, secondAction as () -> Unit, impl, 0, 10)
                }
                return Unit
            }

            1 -> {
                val visible = p1 as Boolean
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                // When bits 0x06 are clear, 4 or 2 is ORed in depending on composer.g(visible).
                // For example, 16 becomes 18 (can skip) or 20 (never skips).
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as r).g(visible)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as r).y()) {
                    (composer as r).L()
                } else if (visible) {
                    val impl = composer as r
                    impl.R(246893938)
                    val handler = onAction
                    val changed = impl.f(handler)
                    var action = impl.H()
                    if (changed || action === l.a) {
                        action = EventInvoker(handler, 10)
                        impl.b0(action)
                    }
                    impl.p(false)
                    CommonComposables.ActionBanner(action as () -> Unit, impl, 0)
                }
                return Unit
            }

            // This is the same two-button pattern as kind 0, using codes 11 and 12 and different
            // resources.
            2 -> {
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val impl = composer as r
                    impl.R(227545000)
                    val handler = onAction
                    val changed = impl.f(handler)
                    var firstAction = impl.H()
                    val empty = l.a
                    if (changed || firstAction === empty) {
                        firstAction = EventInvoker(handler, 11)
                        impl.b0(firstAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(2131952888, null, 2131231118, 0.0f, firstAction as () -> Unit, impl, 0, 10)
                    impl.R(227552233)
                    val changedAgain = impl.f(handler)
                    var secondAction = impl.H()
                    if (changedAgain || secondAction === empty) {
                        secondAction = EventInvoker(handler, 12)
                        impl.b0(secondAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(2131952887, null, 2131231117, 0.0f, secondAction as () -> Unit, impl, 0, 10)
                }
                return Unit
            }

            3 -> {
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val modifier = n_2.a
                    // Spacing, typography and colours are read directly from ThemeLocals through
                    // impl.k, each cast to its App type.
                    val spacingLocal = ThemeLocals.LocalSpacing
                    val impl = composer as r
                    val textModifier = androidx.compose.foundation.layout.a_2.o(
                        modifier, 0.0f, 0.0f, 0.0f, (impl.k(spacingLocal) as AppSpacing).medium, 7
                    )
                    val text = q6.a_2.R(composer, 2131952666)
                    val textStyle = (impl.k(ThemeLocals.LocalTypography) as AppTypography).subtitle
                    N2_2.b(
                        text, textModifier, (impl.k(ThemeLocals.LocalColors) as AppColors).onBackground, 0L, null, null,
                        null, 0L, null, k1.i_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65016
                    )
                    // These buttons pass a subtitle Int? together with the flags 24576 and 8. The
                    // kind 0 and kind 2 buttons pass null with 0 and 10.
                    val firstSubtitle: Int? = 2131952673
                    impl.R(421448994)
                    var firstAction = impl.H()
                    val empty = l.a
                    val handler = onAction
                    if (firstAction === empty) {
                        firstAction = EventInvoker(handler, 21)
                        impl.b0(firstAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(
                        2131952674, firstSubtitle, 2131231025, 0.0f, firstAction as () -> Unit, impl, 24576, 8
                    )
                    val secondSubtitle: Int? = 2131952671
                    impl.R(421460836)
                    var secondAction = impl.H()
                    if (secondAction === empty) {
                        secondAction = EventInvoker(handler, 22)
                        impl.b0(secondAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(
                        2131952672, secondSubtitle, 2131231058, 0.0f, secondAction as () -> Unit, impl, 24576, 8
                    )
                    val thirdSubtitle: Int? = 2131952667
                    impl.R(421472323)
                    var thirdAction = impl.H()
                    if (thirdAction === empty) {
                        thirdAction = EventInvoker(handler, 23)
                        impl.b0(thirdAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(
                        2131952668, thirdSubtitle, 2131231078, 0.0f, thirdAction as () -> Unit, impl, 24576, 8
                    )
                    val fourthSubtitle: Int? = 2131952669
                    impl.R(421484168)
                    var fourthAction = impl.H()
                    if (fourthAction === empty) {
                        fourthAction = EventInvoker(handler, 24)
                        impl.b0(fourthAction)
                    }
                    impl.p(false)
                    SharedComposables.ActionButton(
                        2131952670, fourthSubtitle, 2131231110, 0.0f, fourthAction as () -> Unit, impl, 24576, 8
                    )
                }
                return Unit
            }

            else -> {
                // A new OnboardModal(onAction, 3) is built on each pass, so the nested list always
                // shares this instance's onAction.
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    // Hosts the kind-3 option list inside the onboarding modal layout.
                    SharedComposables.OnboardModalLayout(
                        c_2.d(n_2.a, 1.0f),
                        false,
                        false,
                        "",
                        null,
                        n0.b_2.b(-394158567, OnboardModal(onAction, 3), composer),
                        composer,
                        200118,
                        16
                    )
                }
                return Unit
            }
        }
    }
}
