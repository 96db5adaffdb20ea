/*
 * A one-argument callback whose mode a comes from the constructor used (a0_2 gives 0, x0_2 gives
 * 1), with b as the scale and c as the target in both. Mode 0 scales an incoming x0.f_2 size into
 * the state, and mode 1 turns a frame time into a scaled elapsed time for the transition state.
 */
package accessibility

import f0.a0_2
import f0.f0_2
import f0.h0_2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong
import y.x0_2

internal class I_2 : Lambda<Unit>, Function1<Any?, Unit> {

    @JvmField val a: Int
    @JvmField val b: Float
    @JvmField val c: Any

    constructor(state: a0_2, scale: Float) : super(1) {
        a = 0
        b = scale
        c = state
    }

    constructor(transitionState: x0_2, scale: Float) : super(1) {
        a = 1
        c = transitionState
        b = scale
    }

    override fun invoke(p1: Any?) {
        when (a) {
            0 -> {
                val size = (p1 as x0.f_2).a
                val width = x0.f_2.d(size) * b
                val height = x0.f_2.b(size) * b
                val state = c as a0_2

                // The state is written only when the scaled width or height differs from its
                // stored value.
                if (x0.f_2.d((state.getValue() as x0.f_2).a) != width || x0.f_2.b((state.getValue() as x0.f_2).a) != height) {
                    state.setValue(x0.f_2(a5.c_2.e(width, height)))
                }
            }

            else -> {
                val frameTime = (p1 as Number).toLong()
                val transitionState = c as x0_2

                if (!transitionState.g()) {
                    val startTime: f0_2 = transitionState.g

                    if (startTime.h() == Long.MIN_VALUE) {
                        startTime.j(frameTime)
                        (transitionState.a.b as h0_2).setValue(true)
                    }

                    // time since the first frame, divided by the scale unless the scale is zero
                    var elapsed = frameTime - startTime.h()
                    val scale = b
                    if (scale != 0f) {
                        // Example: frame 1000, start 400 and scale 2 give 600 / 2 = 300; with
                        // scale 0 the raw 600 is kept and h receives true.
                        elapsed = (elapsed.toDouble() / scale).roundToLong()
                    }

                    transitionState.o(elapsed)
                    transitionState.h(elapsed, scale == 0f)
                }
            }
        }
    }
}
