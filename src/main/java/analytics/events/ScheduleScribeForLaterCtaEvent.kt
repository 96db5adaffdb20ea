/*
 * Analytics event that reports the ScheduleFrom value under the "state" property.
 */
package analytics.events

data class ScheduleScribeForLaterCtaEvent(
    val from: ScheduleFrom
) : AnalyticsEvent(
    "Schedule Scribe For Later CTA",
    mapOf(
        "state" to from.value
    )
)
