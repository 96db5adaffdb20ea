/*
 * Predicate object that delegates to the parameter's own declaresDefaultValue check.
 */
package analytics.defaults

import descriptors.ValueParameter

object DeclaresDefaultValueFunction : (ValueParameter) -> Boolean {
    override fun invoke(value: ValueParameter): Boolean = value.declaresDefaultValue()
}
