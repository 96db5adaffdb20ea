/*
 * Builds a SavedStateFactory from argsProvider and the given extras, which must be a d_2, then
 * passes it with registry and kClass to scope.d; modelClass itself is ignored.
 */
package viewmodel

import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import o2.c_2
import o2.d_2
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    val kClass: KClass<*>,
    val scope: Gf.a_2,
    val registry: Ef.a_2?,
    val argsProvider: (() -> Df.a_2?)?,
): m0_2 {
    override fun <T: k0_2> create(modelClass: KClass<T>, extras: c_2): T {
        val factory =
            SavedStateFactory(argsProvider, extras as d_2)

        @Suppress("UNCHECKED_CAST")
        return scope.d(factory, registry, kClass) as T
    }
}
