package analytics.events

/** Where the "schedule a scribe for later" link was tapped: the scribe request's timeout banner. */
enum class ScheduleFrom(val value: String) {
    Banner("banner")
}
