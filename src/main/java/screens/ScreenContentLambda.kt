/*
 * Draws one of three composable bodies chosen by mode, all driven by the content callback. Mode 0
 * shows a clickable icon padded, sized and tinted from the LocalAppDimens and LocalAppColors
 * values. Mode 1 shows a clickable image of imageSize. Any other mode hands content to h5.f_2.h.
 * Modes 0 and 1 each keep a click lambda in the composer's slot and replace it only when impl.f
 * reports a change or the slot holds l.a.
 */
package screens

import H.E_2
import O.h_2
import U.O0_2
import com.google.firestore.v1.K_2
import f0.l
import f0.m
import f0.r
import meeting.ui.k_2
import r0.n_2
import theme.AppColors
import app.sizes.AppDimens
import theme.LocalAppColors
import theme.LocalAppDimens

/**
 * mode is fixed at construction, and every value other than 0 and 1 takes the last branch.
 */
class ScreenContentLambda(
    val content: () -> Unit,
    val mode: Int,
): (Any?, Any?, Any?) -> Any? {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val changedBits = (changed as Number).toInt()
                // For changed = 16, 16 and 0x11 gives 16, so when y() is true the branch calls L
                // and draws nothing; changed = 17 gives 17 and draws.
                if ((changedBits and 0x11) == 16 && (composer as r).y()) {
                    composer.L()
                } else {
                    val modifier = n_2.a
                    val impl = composer as r
                    impl.R(-1450243316)
                    val onClick = content
                    val onClickChanged = impl.f(onClick)
                    var remembered = impl.H()
                    // Reuse the remembered click handler unless the callback changed
                    if (onClickChanged || remembered === l.a) {
                        remembered = { onClick() }
                        impl.b0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickHandler = remembered as () -> Unit
                    impl.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(7, null, modifier, clickHandler, false)
                    val dimens = LocalAppDimens
                    // iconPadding wraps the clickable modifier first, and iconSize is then applied
                    // around that result.
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.layout.a_2.k(clickable, (impl.k(dimens) as AppDimens).iconPadding),
                        (impl.k(dimens) as AppDimens).iconSize,
                    )
                    val tint = (impl.k(LocalAppColors) as AppColors).iconTint
                    O0_2.b(s6.e_2.L(), q6.a_2.R(impl, 2131952743), iconModifier, tint, impl, 0)
                }
            }
            // Unlike the other modes, this branch has no changed-bits check and draws on every
            // call.
            1 -> {
                val modifier = n_2.a
                val dimens = LocalAppDimens
                val impl = composer as r
                val clipped = K_2.t(
                    androidx.compose.foundation.layout.c_2.k(modifier, (impl.k(dimens) as AppDimens).imageSize),
                    h_2.a,
                )
                impl.R(-1237575494)
                val onClick = content
                val onClickChanged = impl.f(onClick)
                var remembered = impl.H()
                // Reuse the remembered click handler unless the callback changed
                if (onClickChanged || remembered === l.a) {
                    remembered = { onClick() }
                    impl.b0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val clickHandler = remembered as () -> Unit
                impl.p(false)
                val clickable = androidx.compose.foundation.a_2.e(7, null, clipped, clickHandler, false)
                t5.a_2.H(k_2.Q(2131231053, impl, 0), null, clickable, null, null, 0.0F, null, impl, 48, 120)
            }
            else -> {
                // Casting scope to E_2 throws unless the caller passes one; the value is not used
                // afterwards.
                scope as E_2
                val changedBits = (changed as Number).toInt()
                if ((changedBits and 0x11) == 16 && (composer as r).y()) {
                    composer.L()
                } else {
                    h5.f_2.h(content, composer as m, 0)
                }
            }
        }
        // Every mode returns Unit, which satisfies the Any? result of the function type.
        return Unit
    }
}
