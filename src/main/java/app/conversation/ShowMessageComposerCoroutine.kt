package app.conversation

import analytics.events.ReportIssueScribeCta
import io.intercom.android.sdk.Intercom

internal suspend fun ConversationViewModel.showMessageComposer() {
    // The event is posted first, so it is sent even if later steps throw.
    chatController.eventBus.post(ReportIssueScribeCta)
    chatController.callView.setVisible(false)
    Intercom.client().displayMessageComposer()
}
