/*
 * Marks the export manager's word state inactive by calling setActive with false.
 */
package app.conversation

internal suspend fun stopRecordingCoroutine(viewModel: ConversationViewModel) {
    viewModel.exportManager.wordState.setActive(false)
}
