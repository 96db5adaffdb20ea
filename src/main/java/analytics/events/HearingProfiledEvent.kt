/*
 * Builds the "Hearing Profiled" analytics event, reducing the eleven AccountStatus values to four
 * labels under a single "Hearing Profile" property.
 */
package analytics.events

import account3.AccountStatus

data class HearingProfiledEvent(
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
        AccountStatus.Unknown -> "unknown"
        AccountStatus.Hearing,
        AccountStatus.UnverifiedHearing ->
            "hearing"

        /**
         * Verified, unverified, voicing and non-voicing variants all fold into one label; for
         * example, DeafNonVoicing reports "deaf".
         */
        AccountStatus.Deaf,
        AccountStatus.UnverifiedDeaf,
        AccountStatus.DeafVoicing,
        AccountStatus.DeafNonVoicing ->
            "deaf"

        AccountStatus.HardOfHearing,
        AccountStatus.UnverifiedHardOfHearing,
        AccountStatus.HardOfHearingVoicing,
        AccountStatus.HardOfHearingNonVoicing ->
            "hard-of-hearing"
    }
