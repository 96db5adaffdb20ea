/*
 * Reads b's current value as a Float and passes it to X.b on the argument cast to y0.G_2 and X;
 * every value of a takes the same path.
 */
package accessibility

import kotlin.jvm.internal.Lambda
import y.v0_2
import y0.X

internal class K_2(
    @JvmField val b: v0_2,
    @JvmField val a: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val v = (b.n.getValue() as Number).toFloat()
        when (a) {
            0 -> ((p1 as y0.G_2) as X).b(
                v
            )

            1 -> ((p1 as y0.G_2) as X).b(
                v
            )

            2 -> ((p1 as y0.G_2) as X).b(
                v
            )

            else -> ((p1 as y0.G_2) as X).b(
                v
            )
        }
    }

}
