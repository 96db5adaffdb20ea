package app.onboard2

import H.E_2
import H.t_2
import U.N2_2
import app.ui3.ActionWrapper
import components.SwitchRows
import f0.a0_2
import f0.m
import f0.r
import handlers.StateAction
import modals.OnboardModals
import theme.AppColors
import app.sizes.AppDimens
import theme.AppTypography
import theme.ThemeLocals
import y0.U_2

/**
 * Composable content with the same two-role layout as OnboardModalLambda. Index 0 draws a switch
 * row labelled with text, a divider, and the caller's label as decline text. Any other index wraps
 * an index-0 instance with the same arguments in an onboard modal.
 */
class OnboardTextLambda(
    val text: String,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val label: String,
    val visibleState: a0_2,
    val index: Int

) : Function3<E_2, m, Int, Unit> {

    override fun invoke(p1: E_2, p2: m, p3: Int) {
        when (index) {
            0 -> {
                // Nothing changed and the composer may skip this content.
                if ((p3 and 0x11) == 16 && (p2 as r).y()) {
                    (p2 as r).L()
                } else {
                    // Checked and enabled are always opposite. A true state shows the switch
                    // checked and disabled, so this row cannot turn it off again.
                    val checked = visibleState.getValue() as Boolean
                    val enabled = !(visibleState.getValue() as Boolean)
                    val composer = p2 as r
                    // Remembered toggle handler, recreated when the callback changes.
                    composer.R(1484717432)
                    // A changed onPrimary always forces a new StateAction, so the switch never
                    // keeps calling an outdated callback.
                    val primaryChanged = composer.f(onPrimary)
                    var onToggle = composer.H()
                    // A stored value identical to f0.l.a also forces a new handler to be built and
                    // stored.
                    if (primaryChanged || onToggle === f0.l.a) {
                        onToggle = StateAction(onPrimary, visibleState, 2)
                        composer.b0(onToggle)
                    }
                    composer.p(false)
                    SwitchRows.switchRow(
                        null,
                        text,
                        onToggle as () -> Unit,
                        enabled, checked, null, 0L, composer, 0,
                        97
                    )
                    // Dimens, colors and typography are read directly from the theme locals
                    // through the composer. Every read of localDimens resolves the same local.
                    val localDimens = ThemeLocals.LocalDimens
                    t_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.d(
                                androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.a_2.o(
                                        r0.n_2.a,
                                        0f,
                                        (composer.k(localDimens) as AppDimens).sectionSpacing,
                                        0f,
                                        (composer.k(localDimens) as AppDimens).contentPadding,
                                        5
                                    ),
                                    (composer.k(localDimens) as AppDimens).dividerHeight
                                ),
                                1f
                            ),
                            (composer.k(ThemeLocals.LocalColors) as AppColors).divider,
                            U_2.a
                        ),
                        composer,
                        0
                    )
                    // Remembered decline handler, recreated when the callback changes.
                    composer.R(1484737539)
                    // A changed onSecondary always rebuilds the decline handler rather than
                    // reusing the stored one.
                    val secondaryChanged = composer.f(onSecondary)
                    var onDecline = composer.H()
                    if (secondaryChanged || onDecline === f0.l.a) {
                        onDecline = ActionWrapper(onSecondary, 7)
                        composer.b0(onDecline)
                    }
                    composer.p(false)
                    // The label is supplied by the caller, unlike the fixed string resources in
                    // OnboardModalLambda. It is padded by contentPadding, the same value that pads
                    // the divider.
                    N2_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.e(
                                7,
                                null,
                                r0.n_2.a,
                                onDecline as () -> Unit,
                                false
                            ),
                            (composer.k(localDimens) as AppDimens).contentPadding
                        ),
                        (composer.k(ThemeLocals.LocalColors) as AppColors).primaryText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        k1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.k(ThemeLocals.LocalTypography) as AppTypography).action,
                        composer,
                        0,
                        0,
                        65016
                    )
                }
            }

            else -> {
                if ((p3 and 0x11) == 16 && (p2 as r).y()) {
                    (p2 as r).L()
                } else {
                    // The inner instance is built with index 0, so it renders the body and never
                    // nests a second modal.
                    OnboardModals.onboardModal(
                        null,
                        false,
                        false,
                        "",
                        null,
                        n0.b_2.b(726479384, OnboardTextLambda(text, onPrimary, onSecondary, label, visibleState, 0), p2),
                        p2,
                        200112,
                        17
                    )
                }
            }
        }
    }
}
