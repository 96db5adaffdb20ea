package app.serialization2

import ed.b0_2

@ad.h_2
data class DarkTheme(
    val backgroundColor: String?,
    val highlightColor: String?,
    val speakerColor: String?,
    val textColor: String?
) {
    /**
     * If text_color is missing, seenFields is 0x7. Since 0x7 differs from 15, the mask and 15 are
     * passed to b0_2.l.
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
            b0_2.l(seenFields, 15, DarkThemeSerializer.descriptor)
        }
    }
}
