/*
 * Layers the given Modifier with a cached K_2 block reading a, emits a node holding a measure
 * policy, the local map and that modifier, then calls S_2.b(b, c, d) inside it and closes with
 * p(true).
 */
package accessibility

import androidx.compose.ui.Modifier
import f0.k0_2
import kotlin.jvm.internal.Lambda
import y.v0_2

internal class L_2(
    @JvmField val a: v0_2,
    @JvmField val b: Long,
    @JvmField val c: Z0.K_2,
    @JvmField val d: Function2<f0.m, Int, Unit>
) : Lambda<Unit>(3), Function3<Modifier, f0.m, Int, Unit> {

    override fun invoke(p1: Modifier, p2: f0.m, p3: Int) {
        var changed = p3
        // When the bits masked by 6 are unset, the result of composer.f(p1) sets 4 if true, else
        // 2.
        if ((p3 and 6) == 0) {
            changed = p3 or (if ((p2 as f0.r).f(p1)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && (p2 as f0.r).y()) {
            (p2 as f0.r).L()
        } else {
            val composer = p2 as f0.r
            val state = a
            val stateChanged = composer.f(state)
            var block = composer.H()
            // A new K_2 is made and stored through b0 only when f(state) is true or H() returns
            // f0.l.a; otherwise the stored block is reused.
            if (stateChanged || block === f0.l.a) {
                block = K_2(state, 0)
                composer.b0(block)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = androidx.compose.ui.graphics.a_2.a(p1, block as Function1<Any?, Unit>)
            val measurePolicy = H.t_2.e(r0.b_2.a, false)
            val keyHash = composer.P
            val localMap: k0_2 = composer.m()
            val materialized = r0.a_2.d(composer, layered)
            val nodeFactory = Q0.j_2.b
            composer.V()
            // O selects l(nodeFactory) or e0(), and the key hash setter below also runs whenever O
            // is true.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, measurePolicy, Q0.j_2.f)
            f0.d_2.X(composer, localMap, Q0.j_2.e)
            val keyHashSetter = Q0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                s9.a_2.p(keyHash, composer, keyHash, keyHashSetter)
            }
            f0.d_2.X(composer, materialized, Q0.j_2.d)
            S_2.b(b, c, d, composer, 0)
            composer.p(true)
        }
    }

}
