package platform

import gc.b_2

/**
 * Relates a JVM class to its read-only and mutable Kotlin counterparts.
 */
@Suppress("PropertyName")
data class PlatformMutabilityMapping(
    /** The JVM class. */
    val javaClass: b_2,
    /** The read-only Kotlin type that corresponds to the same JVM class. */
    val kotlinReadOnly: b_2,
    /** The mutable Kotlin type that corresponds to the same JVM class. */
    val kotlinMutable: b_2,
)
