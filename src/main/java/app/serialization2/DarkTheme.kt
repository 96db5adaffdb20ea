@file:OptIn(InternalSerializationApi::class)

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DarkThemeSerializer::class)
data class DarkTheme(
    val backgroundColor: String?,
    val highlightColor: String?,
    val speakerColor: String?,
    val textColor: String?
) {
    /**
     * If text_color is missing, seenFields is 0x7. Since 0x7 differs from 15, the mask and 15 are
     * passed to throwMissingFieldException.
     */
    constructor(
        seenFields: Int,
        backgroundColor: String?,
        highlightColor: String?,
        speakerColor: String?,
        textColor: String?
    ) : this(backgroundColor, highlightColor, speakerColor, textColor) {
        // All four fields are required; report the ones that were not read
        if (15 != (seenFields and 0xf)) {
            throwMissingFieldException(seenFields, 15, DarkThemeSerializer.descriptor)
        }
    }
}
