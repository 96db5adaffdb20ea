/*
 * Maps anchors to positions and looks them up by position; equality and hash depend only on the
 * map.
 */
package accessibility

import kotlin.math.abs

internal class MapDraggableAnchors<T : Any>(@JvmField val a: Map<T, Float>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false

        return a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode() * 31
    }

    override fun toString(): String {
        return "MapDraggableAnchors($a)"
    }

    fun c(anchor: T): Float {
        return a.getOrElse(anchor) { Float.NaN }
    }

    fun a(position: Float): T? {
        return a.entries.minByOrNull { abs(position - it.value) }?.key
    }

    fun b(searchUpwards: Boolean, position: Float): T? {
        return a.entries
            .minByOrNull { (_, anchor) ->
                val delta = if (searchUpwards) anchor - position else position - anchor
                // Wrong-side anchors score infinity. With anchors 0 and 100, position 50 searching
                // upwards gives 100. If all anchors are on the wrong side, the first in iteration
                // order wins, and an empty map gives null.
                if (delta < 0) Float.POSITIVE_INFINITY else delta
            }
            ?.key
    }

}
