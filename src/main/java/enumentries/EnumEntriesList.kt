/*
 * Exposes an enum's constants array as a read-only list that implements EnumEntries, with lookups
 * done by ordinal instead of by scanning. For Java serialization, writeReplace substitutes an
 * EnumEntriesSerializer holding the array.
 */
package enumentries

import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    private fun writeReplace(): Any = EnumEntriesSerializer(entries)

    override val size: Int
        get() = entries.size

    /**
     * This relies on the array being indexed by ordinal; an out-of-range ordinal or a slot holding
     * another constant reports the element absent.
     */
    override fun contains(element: E): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): E {
        val size = size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant occupies exactly one slot, so its last index equals its first.
     */
    override fun lastIndexOf(element: E): Int =
        indexOf(element)
}
