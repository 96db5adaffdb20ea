/*
 * One transcript row, produced by the toItemViewState mapping in setItems.
 */
package transcript

data class TranscriptItemViewState(
    val id: String,
    val title: String?,
    val date: String?,
    val time: String?,
    val duration: String?,
    val snapshot: String,
    val isRead: Boolean,
    val isRtl: Boolean,
    val isSelected: Boolean
) {
    /**
     * Returns a changed copy and leaves this row as it is.
     */
    fun withSelected(selected: Boolean) = copy(isSelected = selected)
}
