/*
 * Extends a_2 with a mutable copy of initialArgs' list, or an empty list when either is null; b
 * answers b0_2 with e0_2.d(extras).
 */
package viewmodel

import Df.a_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import o2.d_2
import kotlin.reflect.KClass

class SavedStateFactory(
    initialArgs: (() -> a_2?)?,
    val extras: d_2
) : a_2(2, initialArgs?.invoke()?.a?.toMutableList() ?: ArrayList()) {

    override fun b(clazz: KClass<*>): Any? {
        if(clazz == b0_2::class) return e0_2.d(extras)
        return super.b(clazz)
    }
}
