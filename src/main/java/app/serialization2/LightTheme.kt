package app.serialization2

import kotlinx.serialization.Serializable

/**
 * Every colour is a nullable string; nothing here checks its format.
 */
@Serializable
data class LightTheme(
    val backgroundColor: String?,
    val highlightColor: String?,
    val speakerColor: String?,
    val textColor: String?
) {
    companion object
}
