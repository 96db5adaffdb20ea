package app.onboard2

import H.E_2
import f0.m
import f0.r

/**
 * Holds no state, so one shared object instance serves every call. It draws the ic_check_20
 * drawable.
 */
object OnboardIconLambda : Function3<E_2, m, Int, Unit> {
    override fun invoke(p1: E_2, p2: m, p3: Int) {
        // Nothing changed and the composer may skip this content.
        if ((p3 and 0x11) == 16 && (p2 as r).y()) {
            (p2 as r).L()
        } else {
            t5.a_2.H(
                k7.k_2.Q(R.drawable.ic_check_20, p2, 0),
                null,
                androidx.compose.foundation.layout.c_2.d(r0.n_2.a, 1f),
                null,
                O0.i_2.a,
                0f,
                null,
                p2,
                25008,
                104
            )
        }
    }
}
