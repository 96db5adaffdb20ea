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
import styles.AppTheme
import y0.U_2

/**
 * Composable content with two roles chosen by index. Index 0 draws the restart prompt body: title,
 * description, restart label, switch, divider and decline text. Any other index wraps a new
 * index-0 instance, with the same callbacks and state, inside an onboard modal.
 */
class OnboardModalLambda(
    val color: Long,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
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
                    // Only the description below uses the caller's color. The title and the
                    // restart label take theme colors.
                    N2_2.b(
                        q6.a_2.R(p2, R.string.restart_to_apply),
                        null,
                        AppTheme.colors(p2).primaryText,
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
                        AppTheme.typography(p2).title,
                        p2,
                        0,
                        0,
                        65018
                    )

                    N2_2.b(
                        q6.a_2.R(p2, R.string.restart_change_description),
                        androidx.compose.foundation.layout.a_2.o(r0.n_2.a, 0f, AppTheme.dimens(p2).textSpacing, 0f, 0f, 13),
                        color,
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
                        AppTheme.typography(p2).body,
                        p2,
                        0,
                        0,
                        65016
                    )

                    N2_2.b(
                        q6.a_2.R(p2, R.string.text_action_restart),
                        androidx.compose.foundation.layout.a_2.o(r0.n_2.a, 0f, AppTheme.dimens(p2).sectionSpacing, 0f, 0f, 13),
                        AppTheme.colors(p2).secondaryText,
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
                        AppTheme.typography(p2).caption,
                        p2,
                        0,
                        0,
                        65016
                    )

                    val switchModifier = androidx.compose.foundation.layout.a_2.o(r0.n_2.a, 0f, AppTheme.dimens(p2).switchSpacing, 0f, 0f, 13)
                    val switchText = q6.a_2.R(p2, R.string.text_app_restart_container_switch)
                    // checked and enabled come from the same state and are always opposite. Once
                    // the state is true, the switch shows checked and disabled, so it cannot be
                    // turned back off here.
                    val checked = visibleState.getValue() as Boolean
                    val enabled = !(visibleState.getValue() as Boolean)
                    val composer = p2 as r
                    // Remembered toggle handler, recreated when the callback changes.
                    composer.R(1392586402)
                    // onPrimary is checked first so a changed callback always replaces the stored
                    // handler. A stale handler would keep calling the old onPrimary.
                    val primaryChanged = composer.f(onPrimary)
                    var onToggle = composer.H()
                    // A stored value identical to f0.l.a also forces a fresh handler to be built
                    // and stored.
                    if (primaryChanged || onToggle === f0.l.a) {
                        onToggle = StateAction(onPrimary, visibleState, 1)
                        composer.b0(onToggle)
                    }
                    composer.p(false)
                    // The handler comes back from the composer untyped, so it is cast to a
                    // function type before use.
                    SwitchRows.labeledSwitch(
                        switchModifier,
                        switchText,
                        onToggle as () -> Unit,
                        enabled,
                        checked,
                        null,
                        0L,
                        composer,
                        0
                    )


                    t_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.d(
                                androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.a_2.m(r0.n_2.a, 0f, AppTheme.dimens(composer).sectionSpacing, 1),
                                    AppTheme.dimens(composer).dividerHeight
                                ),
                                1f
                            ),
                            AppTheme.colors(composer).divider,
                            U_2.a
                        ),
                        composer,
                        0
                    )
                    // Remembered decline handler, recreated when the callback changes.
                    composer.R(1392605793)
                    // As with the toggle, a changed onSecondary always replaces the stored decline
                    // handler instead of reusing the old one.
                    val secondaryChanged = composer.f(onSecondary)
                    var onDecline = composer.H()
                    if (secondaryChanged || onDecline === f0.l.a) {
                        onDecline = ActionWrapper(onSecondary, 6)
                        composer.b0(onDecline)
                    }
                    composer.p(false)
                    N2_2.b(
                        q6.a_2.R(composer, R.string.text_app_restart_decline),
                        androidx.compose.foundation.a_2.e(7, null, r0.n_2.a, onDecline as () -> Unit, false),
                        AppTheme.colors(composer).primaryText,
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
                        AppTheme.typography(composer).action,
                        composer,
                        0,
                        0,
                        65016
                    )

                }
            }

            else -> {
                // This uses the same skip check as index 0. Skipping leaves the modal and its
                // content untouched.
                if ((p3 and 0x11) == 16 && (p2 as r).y()) {
                    (p2 as r).L()
                } else {
                    // The nested content is built with index 0, so it takes the body branch and
                    // never wraps another modal.
                    OnboardModals.onboardModal(
                        androidx.compose.foundation.layout.c_2.d(r0.n_2.a, 1f),
                        false,
                        false,
                        "",
                        OnboardSingletons.icon,
                        n0.b_2.b(2111372437, OnboardModalLambda(color, onPrimary, onSecondary, visibleState, 0), p2),
                        p2,
                        224694,
                        0
                    )
                }
            }
        }
    }


}
