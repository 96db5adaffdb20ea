/*
 * Stands in for EnumEntriesList in Java serialization, keeping only the enum class; on read, it
 * passes that class's current constants to ContentRendererB.fromArray.
 */
package enumentries

import I0.ContentRendererB
import java.io.Serializable

internal class EnumEntriesSerializer(entries: Array<out Enum<*>>) : Serializable {
    private val enumClass = entries::class.java.componentType!!

    private fun readResolve(): Any {
        return ContentRendererB.fromArray(enumClass.enumConstants as Array<Enum<*>>)
    }
}
