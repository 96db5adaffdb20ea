package analytics.events

import profiling.HearingType

/**
 * Reports the step's source under "Source" and whether the user skipped it under "Skipped".
 */
data class ProfilingStepEvent(
    val source: HearingType,
    val isSkipped: Boolean
) : AnalyticsEvent(
    "Profiling Step",
    mapOf(
        "Source" to source.name,
        "Skipped" to isSkipped
    )
)
