/*
 * A single function object whose kind, fixed at construction, selects one of several unrelated
 * actions on the mutable target and the argument. Kind 0 runs target as a callback on Enter and
 * returns whether it did. Kind 2 writes a Boolean into target's c field when target is not null.
 * Kind 6 disposes target, and any kind above 7 or below 0 cancels it as a RealCall. The other
 * kinds do lookups or forward the argument. A target or argument of the wrong type throws
 * ClassCastException from the casts.
 */
package app.ui.compose

import android.view.KeyEvent
import java.util.concurrent.CancellationException
import okhttp3.internal.connection.RealCall

class KeyEventHandler(
    var target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * With kind 2 and a null target, invoke only casts the argument to Boolean and returns Unit
     * until target is set.
     */
    constructor() : this(null, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val keyEvent: KeyEvent = (p1 as I0.b_2).a
                // 66 is the Enter key code
                return if (keyEvent.keyCode == 66) {
                    val fn = target as () -> Any?
                    fn.invoke()
                    true
                } else {
                    false
                }

            }

            1 -> {
                val kotlinFqName = p1 as gc.f_2
                val classSymbol = target as Fb.h_2
                val module = classSymbol.k()
                val classDescriptor = Fb.n_2.k
                val l1 = (module.l0(classDescriptor) as Lb.x_2).i

                val name = l1.c(kotlinFqName, Qb.b_2.FROM_BUILTINS)

                // A null result and a result that is not Ib.e_2 both throw AssertionError, so a
                // caller gets either an Ib.e_2 or an exception.
                if (name == null) {
                    throw AssertionError("Built-in class ${classDescriptor.c(kotlinFqName)} is not found")
                }

                if (name !is Ib.e_2) {
                    throw AssertionError("Must be a class descriptor $kotlinFqName, but was $name")
                }

                return name
            }

            2 -> {
                val bool = p1 as Boolean
                (target as K0.u_2?)?.c = bool
                return Unit

            }

            3 -> {
                return (target as Lb.a_2).b.b.invoke()
            }

            4 -> {
                val classDescriptor = p1 as Ib.c_2
                (target as Sb.a_2).b.c(classDescriptor)
                return Unit

            }

            5 -> {
                val descriptor = p1 as Ib.c_2
                return if (Ib.o_2.e(descriptor.visibility)) false
                else {
                    val classDescriptor = target as Ib.e_2
                    Ib.o_2.c(
                        Ib.o_2.m,
                        descriptor,
                        classDescriptor
                    ) == null
                }
            }

            6 -> {
                (target as Lc.Q_2).dispose()
                return Unit

            }

            7 -> {
                // A null throwable does nothing; otherwise its message is rewrapped in a
                // java.util.concurrent CancellationException.
                val it = p1 as Throwable?
                it?.let {
                    val message = it.message
                    (target as Lc.k0_2).w(
                        CancellationException(message)
                    )
                }
                return Unit

            }

            else -> {
                (target as RealCall).cancel()
                return Unit

            }

        }
    }
}
