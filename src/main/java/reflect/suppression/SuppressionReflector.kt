package reflect.suppression

import java.lang.reflect.Method

object SuppressionReflector {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Stays null when Throwable has no public addSuppressed(Throwable) method, so callers must
        // check for null first.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" &&
            it.parameterTypes.size == 1 &&
            it.parameterTypes[0] == Throwable::class.java
        }
        // The getSuppressed lookup runs, but its result is not kept.
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
