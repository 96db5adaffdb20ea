/*
 * Immutable value describing one audio input: id, name, type, category, channel count.
 */
package app.viewstate

data class AudioInputViewState(
    val id: Int,
    val name: String,
    val deviceType: DeviceType,
    val category: Int,
    val channels: Int
) {
}
