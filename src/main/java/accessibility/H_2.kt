/*
 * Invoking it passes b, c, d and the first argument to S_2.b when a is nonzero, else to b5.i_2.i,
 * with e's low bit set.
 */
package accessibility

import kotlin.jvm.internal.Lambda

internal class H_2(
    @JvmField val b: Long,
    @JvmField val c: Z0.K_2,
    @JvmField val d: Function2<f0.m, Int, Unit>,
    @JvmField val e: Int,
    @JvmField val a: Int
) : Lambda<Unit>(2), Function2<f0.m, Int, Unit> {
    override fun invoke(p1: f0.m, p2: Int) = if (a != 0)
        S_2.b(b, c, d, p1, f0.d_2.b0(e or 1))
    else
        b5.i_2.i(b, c, d, p1, f0.d_2.b0(e or 1))
}
