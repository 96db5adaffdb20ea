/*
 * Holds six nullable colour strings, which ScaleSerializer encodes under the keys color_1 to
 * color_6.
 */
package app.serialization2

import kotlinx.serialization.Serializable

@Serializable(with = ScaleSerializer::class)
data class Scale(
    val color1: String?,
    val color2: String?,
    val color3: String?,
    val color4: String?,
    val color5: String?,
    val color6: String?
) {
    companion object
}
