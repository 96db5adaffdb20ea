package app.debug

import viewmodel2.ActivityHost
import app.settings2.ReportIssue

// Sends an issue report built from the current debug state.
internal suspend fun sendReportContinuation(owner: MainViewModel, activity: ActivityHost, note: String, reason: String, subject: String, details: String, message: ReportIssue) {
    // Takes the state at call time; later updates do not reach this report.
    val state = owner.store.value
    owner.coordinator.sendReport(activity, state, note, reason, subject, details, message)
}
