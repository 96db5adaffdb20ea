package app.profile.tasks

import app.profile.UpdateRequest

/**
 * Shows the given message text.
 *
 * @param message Message text to show.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.showMessage(message: String, request: UpdateRequest) {
    // Only the text is forwarded; the notifier's other two arguments are fixed.
    sessionDeps.repository.updateInput(message, null, false)
}
