/*
 * Joins the conversation through the call session, using the given activity.
 */
package app.conversation

import me.ava.android.ui.conversation.ConversationActivity

internal suspend fun showDialogCoroutine(viewModel: ConversationViewModel, activity: ConversationActivity) {
    viewModel.chatController.joinConversation(activity)
}
