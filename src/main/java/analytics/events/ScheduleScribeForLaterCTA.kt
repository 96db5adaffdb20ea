package analytics.events

/**
 * The property is keyed "state" although the field is named from.
 */
data class ScheduleScribeForLaterCTA(
    val from: ScribeState
) : AnalyticsEvent(
    "Schedule Scribe For Later CTA",
    mapOf(
        "state" to from.value
    )
)
