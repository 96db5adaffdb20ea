/*
 * Declares a four-colour light theme that LightThemeSerializer reads and writes, and adds a second
 * constructor that takes a bitmask of the fields read so far and rejects input that lacks any of
 * them.
 */
@file:OptIn(InternalSerializationApi::class)

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LightThemeSerializer::class)
data class LightTheme(
    val backgroundColor: String?,
    val highlightColor: String?,
    val speakerColor: String?,
    val textColor: String?
) {
    // All four colours are required; the ones not read are reported
    constructor(
        seenFields: Int,
        backgroundColor: String?,
        highlightColor: String?,
        speakerColor: String?,
        textColor: String?
    ) : this(backgroundColor, highlightColor, speakerColor, textColor) {
        // Example: seenFields 0b1011 gives 11 and 15 = 11, which is not 15, so the exception
        // reports the element whose bit 4 is unset.
        if (15 != (seenFields and 15)) throwMissingFieldException(seenFields, 15, LightThemeSerializer.descriptor)
    }

    companion object
}
