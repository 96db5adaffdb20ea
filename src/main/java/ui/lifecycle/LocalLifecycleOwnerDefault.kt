/*
 * Default for a CompositionLocal that throws on every call, so reading it when no value was
 * provided fails at once.
 */
package ui.lifecycle

object LocalLifecycleOwnerDefault : () -> Nothing {
    override fun invoke(): Nothing {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
