/*
 * Posts ReportIssueScribeCta, calls setScribeModal with both flags false, then opens Intercom's
 * message composer.
 */
package app.conversation

import analytics.events.ReportIssueScribeCta
import io.intercom.android.sdk.Intercom

internal suspend fun ConversationViewModel.showMessageComposer() {
    chatController.eventBus.post(ReportIssueScribeCta.reportIssueScribeCta)
    chatController.callView.setScribeModal(false, false)
    // Intercom must already be initialized before client() is used.
    Intercom.client().displayMessageComposer()
}
