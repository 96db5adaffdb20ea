package analytics.events

import account3.AccountStatus

data class HearingProfiled(
    val profile: AccountStatus
) : AnalyticsEvent(
    "Hearing Profiled",
    mapOf("Hearing Profile" to hearingProfileLabel(profile))
)

/**
 * Unverified statuses get the same label as verified ones; this when must cover every
 * AccountStatus.
 */
private fun hearingProfileLabel(profile: AccountStatus): String =
    when (profile) {
        AccountStatus.Hearing,
        AccountStatus.UnverifiedHearing ->
            "hearing"

        AccountStatus.Deaf,
        AccountStatus.UnverifiedDeaf ->
            "deaf"

        AccountStatus.HardOfHearing,
        AccountStatus.UnverifiedHardOfHearing ->
            "hard-of-hearing"
    }
