package ui.text

import E.k1_2
import E.n_2
import K0.s_2
import R0.d0_2
import Z0.f_2
import f0.a0_2

/**
 * Suspend lambda that starts gesture detection on the given scope with the captured handler.
 */
class GestureDetectCoroutine(
    private val msg: a0_2<*>,
    private val msg2: f_2,
    private val onGesture: (Any?) -> Unit,
    private val originalMsg: d0_2
) : suspend (s_2) -> Unit {
    override suspend fun invoke(inputScope: s_2) {
        // A new detector is built on every invocation from the captured values; none is kept in a
        // field.
        val detector = n_2(
            msg, msg2, onGesture, originalMsg,
            3
        )
        k1_2.d(inputScope, null, null, detector, 7)
    }
}
