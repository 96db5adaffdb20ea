/*
 * Transcript permission screen state: every flag defaults to false and the message list to empty.
 */
package app.viewstate

data class TranscriptPermissionViewState(
    val isModalVisible: Boolean = false,
    val isDialogVisible: Boolean = false,
    val messages: List<TranscriptMessageViewState> = emptyList(),
    val animateBlurContent: Boolean = false,
    val isLoading: Boolean = false
)
