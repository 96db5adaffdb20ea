package app.viewstate

/**
 * Value equality compares all five fields, including category and channels.
 */
data class AudioInputViewState(
    val id: Int,
    val name: String,
    val deviceType: Int,
    val category: Int,
    val channels: Int
) {
}
