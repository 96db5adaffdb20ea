/*
 * Posts ScheduleScribeForLaterCtaEvent tagged with its source, then opens the service status page
 * URL through ExternalLinks.
 */
package app.conversation

import analytics.events.ScheduleFrom
import analytics.events.ScheduleScribeForLaterCtaEvent
import app.links.ExternalLinks
import me.ava.android.R
import viewmodel2.ActivityHost

internal suspend fun ConversationViewModel.showToast(host: ActivityHost, from: ScheduleFrom) {
    chatController.eventBus.post(ScheduleScribeForLaterCtaEvent(from))
    // The URL is read from string resources on every call, so it follows the current
    // configuration.
    val url = chatController.context.getString(R.string.service_status_page_url)
    ExternalLinks.openUrl(host, url)
}
