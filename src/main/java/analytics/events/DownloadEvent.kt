/*
 * Builds a "Download" analytics event whose property map is computed once, when the event is
 * constructed: an install timestamp plus whichever referral fields are non-null.
 */
package analytics.events

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class DownloadEvent(
    val referrerAvaId: String?,
    val inviteChannel: String?,
    val inviteCampaign: String?
) : AnalyticsEvent(
    "Download",
    downloadProperties(referrerAvaId, inviteChannel, inviteCampaign)
)

private fun downloadProperties(
    referrerAvaId: String?,
    inviteChannel: String?,
    inviteCampaign: String?
): MutableMap<String, String?> {
    val installDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date())
    /**
     * Null arguments are skipped, not stored as null, so if all three are null the map holds only
     * install_date.
     */
    return mutableMapOf("install_date" to installDate).apply {
        referrerAvaId?.let { put("Referrer AvaID", it) }
        inviteChannel?.let { put("Invite Channel", it) }
        inviteCampaign?.let { put("Invite Campaign", it) }
    }
}
