/*
 * Analytics event that records the chosen non-voicing verification option's value under "result".
 */
package analytics.events

import app.account.VerificationType

data class TryingNonVoicingUsersEvent(
    val tryAvaNonVoicingOption: VerificationType
) : AnalyticsEvent(
    "Trying Ava for Non-Voicing Users",
    mapOf("result" to tryAvaNonVoicingOption.value)
)
